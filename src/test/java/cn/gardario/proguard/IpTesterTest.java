package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Checking known hosts (startCheckIps/stopCheckIps): a stop wakes the test that waits for a host's
 * reply, through StopPacketSender, and the hosts after it are not tried.
 */
public class IpTesterTest {

	@Test
	public void stopWakesATestWaitingForAReply() throws Exception {
		String loopback = InetAddress.getLoopbackAddress().getHostAddress();
		// a host that takes the header and never answers
		DatagramSocket silent = new DatagramSocket();
		final BlockingQueue heard = new LinkedBlockingQueue();
		IpTester tester = new IpTester("vendor");
		tester.setCallback(new IpCallback() {
			public void onStart() {}
			public void onProgress(int result) {}
			public void onError(int result, String msg) {}
			public void onFound(int result, String host, HashMap map) {}
			public void onTimeout(long time) {}
			public void onHost(String msg) {}
			public void onResult(String ip, HashMap map, boolean exist) { heard.add(ip + "=" + exist); }
			public void onComplete() { heard.add("complete"); }
		});
		ArrayList ips = new ArrayList();
		ips.add(loopback);
		ips.add(loopback);
		long start = System.currentTimeMillis();
		tester.start(silent.getLocalPort(), silent.getLocalPort(), ips, 30000);
		Thread.sleep(500);
		tester.stop();
		assertEquals(loopback + "=false", heard.poll(5, TimeUnit.SECONDS));
		assertTrue(System.currentTimeMillis() - start < 10000);
		assertEquals(null, heard.poll(1, TimeUnit.SECONDS));
		silent.close();
	}
}
