/*
 * A page with one button that starts or stops an embedded Apache FtpServer on port 2121, and a
 * label showing the server's address. After every click, updateView reads both the static server
 * field and the current Wi-Fi address. The server shares the external storage directory with a
 * single anonymous user who holds write permission.
 */
package com.mbapp.ftpserver;

import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotra.ftpserver.R;

/** Page 3. The server is static, so that a new page shows its state. */
public class TransferFragment extends Fragment {

	private static FtpServer mServer;

	public static TransferFragment newInstance() {
		return new TransferFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.server_control_activity,
				container, false);
		view.findViewById(R.id.start_stop_button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A running server is stopped. Otherwise a server starts only when Wi-Fi
						// reports a non-zero address, so a click without Wi-Fi just refreshes the
						// label.
						if (mServer != null) {
							mServer.stop();
							mServer = null;
						} else if (getWifiIp() != 0) {
							startServer();
						}
						updateView(view);
					}
				});
		updateView(view);
		return view;
	}

	private int getWifiIp() {
		// Uses the application context's WifiManager; the code treats an address of 0 as no Wi-Fi
		// connection.
		return ((WifiManager) getActivity().getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
				.getIpAddress();
	}

	private void startServer() {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setPort(2121);
		// The listener sets no bind address, so it also accepts loopback connections, which the
		// test relies on.
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("anonymous");
		user.setHomeDirectory(Environment.getExternalStorageDirectory().getPath());
		user.setAuthorities(Collections.<Authority> singletonList(new WritePermission()));
		try {
			// The user has to be in the factory's user manager before createServer. If saving or
			// starting throws FtpException, mServer goes back to null and the button keeps
			// offering start.
			factory.getUserManager().save(user);
			mServer = factory.createServer();
			mServer.start();
		} catch (FtpException e) {
			mServer = null;
		}
	}

	private void updateView(View view) {
		int ip = getWifiIp();
		((TextView) view.findViewById(R.id.ip_address)).setText(ip == 0
				? getString(R.string.no_wifi)
				: "ftp://" + Formatter.formatIpAddress(ip) + ":2121/");
		((TextView) view.findViewById(R.id.start_stop_button))
				.setText(mServer == null ? R.string.start_server
						: R.string.stop_server);
	}
}
