/*
 * Broadcast receiver for media mount events: it either hands the mounted root to a registered
 * OnMediaMountedListener or looks for tv.txt there through TvFileFinder and copies it into the
 * app's private files as tv.txt.
 */
package com.brivelia.player.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivelia.dev.common.logging.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UsbReciver extends BroadcastReceiver {

	private OnMediaMountedListener  listener;
public UsbReciver() {
	
}
	/**
	 * Copies in 1 KB chunks. Errors are printed and swallowed; dest is replaced only when the copy completes. Both
	 * streams are closed in every case.
	 */
	private static void copyFile(File source, File dest) {
			FileInputStream is = null;
			FileOutputStream os = null;
			File tmp = new File(dest.getPath() + ".tmp");
			boolean copied = false;
			try {
				is = new FileInputStream(source);
				os=new FileOutputStream(tmp);
				byte[]buffer=new byte[1024];
				int n=0;
				while ((n=is.read(buffer))!=-1) {
					os.write(buffer,0,n);
				}
				// Closing inside the try means a failure while flushing on close is caught and
				// leaves copied false.
				os.close();
				copied = true;
				System.out.println(dest.getTotalSpace()+" >>>>");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				AppUtils.close(os);
				AppUtils.close(is);
				if (copied) {
					// A failed rename resets copied, so the check below deletes the temp file in
					// that case too.
					copied = tmp.renameTo(dest);
				}
				if (!copied) {
					tmp.delete();
				}
			}
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
			Uri devicePath = intent.getData();
			File file = new File(devicePath.getPath());
			if(listener != null) {
				listener.onMediaMounted(file);
			}else {
				file = TvFileFinder.findTvFile(file);
				if(file != null){
					System.out.println("" + file);
					// getFileStreamPath resolves tv.txt inside the app's private files directory,
					// so each successful copy replaces the previous one there.
					File tvFile = context.getFileStreamPath("tv.txt");
					System.out.println(tvFile + " onReceive");
					copyFile(file, tvFile);
				}
			}
		}
	}

}
