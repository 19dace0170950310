/*
 * Stand-in for a network (raw TCP, port 9100 style) receipt printer, for tests and local runs. It
 * listens on 127.0.0.1 at a port (0 = any free port), accepts the connections a print service
 * opens and keeps every byte it receives, so a run can read back what was printed: received()
 * gives the raw ESC/POS bytes, text() the printable text with the printer commands taken out.
 *
 * Start: StandInPrinter.start(port); getPort(); text(); clear(); stop().
 */
package printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class StandInPrinter {

    private final ServerSocket serverSocket;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int jobs;

    private StandInPrinter(int port) throws IOException {
        serverSocket = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::acceptLoop, "stand-in printer " + serverSocket.getLocalPort());
        thread.setDaemon(true);
        thread.start();
    }

    public static StandInPrinter start(int port) throws IOException {
        return new StandInPrinter(port);
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept(); InputStream in = socket.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    synchronized (this) {
                        received.write(buffer, 0, n);
                    }
                }
                synchronized (this) {
                    jobs++;
                    notifyAll();
                }
            } catch (IOException e) {
                // closed by stop(), or the client went away mid-job: keep what arrived
            }
        }
    }

    /** Connections that have been closed by the client: one per print job. */
    public synchronized int getJobs() {
        return jobs;
    }

    /** Waits until at least the given number of jobs have ended, or the timeout passes. */
    public synchronized boolean awaitJobs(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (jobs < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    public synchronized byte[] received() {
        return received.toByteArray();
    }

    /**
     * The received text: ESC/GS commands with their arguments dropped (a raster image too), other
     * control bytes dropped except line feeds.
     */
    public synchronized String text() {
        byte[] data = received.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < data.length) {
            int b = data[i] & 0xFF;
            if (b == 0x1B || b == 0x1D) {
                i += commandLength(data, i);
            } else {
                if (b == 0x0A || b >= 0x20) {
                    out.write(b);
                }
                i++;
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Length of the ESC/POS command at i, for the commands the app sends. */
    private static int commandLength(byte[] data, int i) {
        if (i + 1 >= data.length) {
            return 1;
        }
        int first = data[i] & 0xFF;
        int code = data[i + 1] & 0xFF;
        if (first == 0x1B) {
            switch (code) {
                case 0x40: case 0x32: case 0x69: case 0x3F: case 0x4C: case 0x53:
                    return 2;
                case 0x70:
                    return 5;
                case 0x2A: {
                    int width = (data[i + 3] & 0xFF) | ((data[i + 4] & 0xFF) << 8);
                    return 5 + width * (code == 0x2A && (data[i + 2] & 0xFF) >= 32 ? 3 : 1);
                }
                default:
                    return 3;
            }
        }
        switch (code) {
            case 0x76: {
                int widthBytes = (data[i + 4] & 0xFF) | ((data[i + 5] & 0xFF) << 8);
                int height = (data[i + 6] & 0xFF) | ((data[i + 7] & 0xFF) << 8);
                return 8 + widthBytes * height;
            }
            case 0x6B: {
                int j = i + 3;
                while (j < data.length && data[j] != 0) {
                    j++;
                }
                return j + 1 - i;
            }
            default:
                return 3;
        }
    }

    public synchronized void clear() {
        received.reset();
        jobs = 0;
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
