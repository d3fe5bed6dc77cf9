// Stand-in for the station's stream server, which can't be had here. Run as
//   java stubs/StreamServer.java PORT AUDIO_FILE KEYSTORE
// it makes a self-signed certificate for panel.ondasur.example with keytool into KEYSTORE
// (password changeit), then serves AUDIO_FILE over HTTPS on 127.0.0.1:PORT at /stream, sent again
// and again as one endless audio/mpeg response, the way a live station streams, until killed.

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StreamServer {

	public static void main(String[] args) throws Exception {
		byte[] audio = Files.readAllBytes(Path.of(args[1]));
		char[] password = "changeit".toCharArray();
		Files.deleteIfExists(Path.of(args[2]));
		if (new ProcessBuilder("keytool", "-genkeypair", "-keystore", args[2], "-storepass", "changeit",
						"-keyalg", "RSA", "-dname", "CN=panel.ondasur.example", "-ext", "SAN=dns:panel.ondasur.example",
						"-validity", "2").inheritIO().start().waitFor() != 0) {
			throw new IllegalStateException("keytool failed");
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(args[2])) {
			store.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		// A thread per listener, since each response lasts as long as it listens.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/stream", exchange -> {
			System.out.println("stream: listener " + exchange.getRemoteAddress());
			exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				while (true) {
					out.write(audio);
				}
			}
			catch (IOException listenerLeft) {
				System.out.println("stream: listener left");
			}
		});
		server.start();
		System.out.println("stream: serving " + args[1] + " on port " + args[0]);
	}
}
