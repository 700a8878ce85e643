package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in of the assist domain's realtime channel (the assist_realtime key): a websocket on its own port,
 * since the JDK's HTTP server cannot hand a connection over after a 101. It takes the upgrade by hand (RFC 6455:
 * handshake, masked client frames, ping, close) and speaks the part of the AppSync graphql-ws protocol that the
 * app's WebSocketClient uses: connection_init is acknowledged (with a keep-alive), a "start" subscribes its id to
 * the conversation named in its variables, "stop" completes it. Answers reach a conversation's subscribers through
 * {@link #publish}, which Assist calls when a message of that conversation arrives.
 */
final class Realtime implements java.io.Closeable {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final Gson GSON = new Gson();

    /** The open subscriptions of each conversation. */
    private static final Map<String, List<Subscription>> SUBSCRIPTIONS = new ConcurrentHashMap<>();

    private final ServerSocket socket;

    private Realtime(ServerSocket socket) {
        this.socket = socket;
    }

    /** Listens on the port (0 picks a free one) of this machine; each connection gets its own thread. */
    static Realtime start(int port) throws IOException {
        Realtime realtime = new Realtime(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        Thread acceptor = new Thread(realtime::accept, "realtime");
        acceptor.setDaemon(true);
        acceptor.start();
        return realtime;
    }

    int port() {
        return socket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /** Whether the app has subscribed to the conversation. */
    static boolean listening(String conversationId) {
        return !SUBSCRIPTIONS.getOrDefault(conversationId, List.of()).isEmpty();
    }

    /** Sends the payload as a "data" message to every subscription of the conversation. */
    static void publish(String conversationId, Object payload) {
        for (Subscription subscription : SUBSCRIPTIONS.getOrDefault(conversationId, List.of())) {
            JsonObject message = new JsonObject();
            message.addProperty("id", subscription.id);
            message.addProperty("type", "data");
            message.add("payload", GSON.toJsonTree(payload));
            subscription.connection.send(message);
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread thread = new Thread(() -> new Connection(client).run(), "realtime-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static final class Subscription {
        final String id;
        final Connection connection;

        Subscription(String id, Connection connection) {
            this.id = id;
            this.connection = connection;
        }
    }

    private static final class Connection {
        private final Socket client;
        private OutputStream out;

        Connection(Socket client) {
            this.client = client;
        }

        void run() {
            try (Socket ignored = client) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                out = client.getOutputStream();
                if (!handshake(in)) {
                    return;
                }
                while (true) {
                    int first = in.readUnsignedByte();
                    int second = in.readUnsignedByte();
                    long length = second & 0x7f;
                    if (length == 126) {
                        length = in.readUnsignedShort();
                    } else if (length == 127) {
                        length = in.readLong();
                    }
                    byte[] mask = new byte[4];
                    if ((second & 0x80) != 0) {
                        in.readFully(mask);
                    }
                    byte[] payload = new byte[(int) length];
                    in.readFully(payload);
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                    int opcode = first & 0x0f;
                    if (opcode == 0x8) {
                        frame(0x8, payload);
                        return;
                    } else if (opcode == 0x9) {
                        frame(0xA, payload);
                    } else if (opcode == 0x1) {
                        onMessage(JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject());
                    }
                }
            } catch (IOException | RuntimeException e) {
                // The client went away or sent what is not a frame: its subscriptions end with it.
            } finally {
                SUBSCRIPTIONS.values().forEach(list -> list.removeIf(s -> s.connection == this));
            }
        }

        /** Reads the upgrade request and answers 101 with the accept key and the graphql-ws protocol. */
        private boolean handshake(InputStream in) throws IOException {
            String key = null;
            String line;
            while (!(line = readLine(in)).isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return false;
            }
            String accept;
            try {
                accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\nSec-WebSocket-Protocol: graphql-ws\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return true;
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                if (c != '\r') {
                    line.write(c);
                }
            }
            if (c == -1 && line.size() == 0) {
                throw new IOException("closed");
            }
            return line.toString(StandardCharsets.US_ASCII);
        }

        private void onMessage(JsonObject message) {
            String type = message.has("type") ? message.get("type").getAsString() : "";
            String id = message.has("id") ? message.get("id").getAsString() : null;
            switch (type) {
                case "connection_init":
                    send(JsonParser.parseString("{\"type\":\"connection_ack\",\"payload\":{\"connectionTimeoutMs\":300000}}").getAsJsonObject());
                    send(JsonParser.parseString("{\"type\":\"ka\"}").getAsJsonObject());
                    break;
                case "start":
                    // The payload's data is the subscription request as JSON text: {query, variables{conversationId}}.
                    JsonObject request = JsonParser.parseString(message.getAsJsonObject("payload").get("data").getAsString())
                            .getAsJsonObject();
                    String conversationId = request.getAsJsonObject("variables").get("conversationId").getAsString();
                    SUBSCRIPTIONS.computeIfAbsent(conversationId, c -> new CopyOnWriteArrayList<>())
                            .add(new Subscription(id, this));
                    send(reply("start_ack", id));
                    break;
                case "stop":
                    SUBSCRIPTIONS.values().forEach(list -> list.removeIf(s -> s.connection == this && s.id.equals(id)));
                    send(reply("complete", id));
                    break;
                default:
                    break;
            }
        }

        private static JsonObject reply(String type, String id) {
            JsonObject reply = new JsonObject();
            reply.addProperty("type", type);
            reply.addProperty("id", id);
            return reply;
        }

        synchronized void send(JsonObject message) {
            try {
                frame(0x1, GSON.toJson(message).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // A closed connection drops its messages; run() removes its subscriptions.
            }
        }

        private synchronized void frame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xff);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    frame.write((int) ((long) payload.length >> shift) & 0xff);
                }
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }
    }
}
