package cn.gardario.proguard;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.InetAddress;

final class StopPacketSender implements Runnable {
    final IpTester receiver;

    StopPacketSender(IpTester ipTester) {
        receiver = ipTester;
    }

    @Override
    public void run() {
        byte[] buf = null;
        try {
            buf = "#STOP#".getBytes("UTF-8");
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            packet.setPort(this.receiver.localPort);
            packet.setAddress(InetAddress.getByName("127.0.0.1"));
            if (this.receiver.socket != null) {
                this.receiver.socket.send(packet);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (this.receiver.socket != null) {
            this.receiver.socket.close();
        }
    }
}
