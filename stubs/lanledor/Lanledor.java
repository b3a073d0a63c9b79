// Stands in for lanledor.Lanledor, the maker's Go library (a gomobile facade over a native core), which can't be
// had. Plain Java doing the real work of the functions the app calls: HTTP/HTTPS fetches (getDataFromWeb,
// fetchWeb), the TLS certificate probe (probeCert) and the WireGuard handshake probe (probeWireGuard), filling the
// lanledor.*Result classes. Not rebuilt: ECH (EchAccepted stays false), browser fingerprints, ClientHello
// fragments, noise packets and QUIC, so an h3 probe reports that QUIC is not available.
package lanledor;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.PortUnreachableException;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.crypto.digests.Blake2sDigest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.modes.ChaCha20Poly1305;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.math.ec.rfc7748.X25519;
import org.json.JSONObject;

public abstract class Lanledor {
    /** The response header whose value a result's RespHeader holds. */
    static final String MARK_HEADER = "Server";

    private static final SecureRandom RANDOM = new SecureRandom();

    private Lanledor() {
    }

    /** Loads the library; every result class calls it first. Nothing to load here. */
    public static void touch() {
    }

    /**
     * Fetches url directly or through proxy ("http://host:port" or "socks5://host:port"; "" for none),
     * POSTing body when post is set (as JSON when json is set). RespError is "" for a 2xx answer,
     * else the HTTP status or the failure.
     */
    public static WebResult getDataFromWeb(String url, String body, String proxy, long timeoutMs,
                                           boolean followRedirects, boolean post, boolean json) {
        WebResult result = new WebResult();
        try {
            List<String[]> headers = new ArrayList<>();
            if (post && json) headers.add(new String[]{"Content-Type", "application/json; charset=UTF-8"});
            Response r = request(post ? "POST" : "GET", url, post && body != null ? body : "", headers, proxy, null,
                    false, (int) timeoutMs, followRedirects);
            result.setRespBody(r.body);
            result.setRespHeader(r.header(MARK_HEADER));
            result.setRespError(r.status / 100 == 2 ? "" : "HTTP " + r.status);
        } catch (Exception e) {
            result.setRespError(message(e));
        }
        return result;
    }

    /**
     * Runs the request a JSON object describes: url, method (by default POST when data is given, else GET),
     * data, headers, userAgent, proxy, timeout (ms), ip (the address to dial instead of the url's host) and
     * allowInsecure. Any status fills StatusCode.
     */
    public static FetchResult fetchWeb(String requestJson) {
        FetchResult result = new FetchResult();
        try {
            JSONObject req = new JSONObject(requestJson);
            List<String[]> headers = new ArrayList<>();
            JSONObject given = req.optJSONObject("headers");
            for (Iterator<String> it = given == null ? null : given.keys(); it != null && it.hasNext(); ) {
                String name = it.next();
                headers.add(new String[]{name, given.getString(name)});
            }
            if (!req.optString("userAgent").isEmpty()) headers.add(new String[]{"User-Agent", req.getString("userAgent")});
            String method = req.optString("method", req.optString("data").isEmpty() ? "GET" : "POST");
            Response r = request(method.toUpperCase(Locale.ROOT), req.getString("url"),
                    req.optString("data"), headers, req.optString("proxy"), req.optString("ip"),
                    req.optBoolean("allowInsecure"), req.optInt("timeout", 10000), true);
            JSONObject all = new JSONObject();
            for (String[] h : r.headers) all.put(h[0], all.has(h[0]) ? all.getString(h[0]) + ", " + h[1] : h[1]);
            result.setStatusCode(r.status);
            result.setRespBody(r.body);
            result.setRespHeader(r.header(MARK_HEADER));
            result.setRespHeaders(all.toString());
            result.setProto(r.proto);
            result.setRespError("");
        } catch (Exception e) {
            result.setRespError(message(e));
        }
        return result;
    }

    /**
     * A TLS handshake with address ("host:port", "[v6]:port") offering serverName as SNI and alpn ("h2",
     * "auto" for h2 and http/1.1); it accepts any certificate, as the callers judge its names themselves.
     * RespError is "dial tcp ..." when no connection was made.
     */
    public static CertResult probeCert(String configJson) {
        CertResult result = new CertResult();
        long start = System.nanoTime();
        Socket socket = null;
        try {
            JSONObject config = new JSONObject(configJson);
            String address = config.getString("address");
            String alpn = config.optString("alpn", "auto");
            int timeout = config.optInt("timeout", 5000);
            // An h3 probe fails here before any socket is opened, so no round trip is measured.
            // RttMs then holds only the time spent reading the config, and RespError starts with
            // "quic:" rather than "dial tcp".
            if (alpn.equals("h3")) throw new IOException("quic: h3 (QUIC) is not available in this build");
            socket = dial(host(address), port(address), timeout);
            // The handshake uses the JVM's own TLS stack, so every probe here sends the JVM's
            // ClientHello whole, in one write. It neither shapes it to a browser fingerprint nor
            // splits it into fragments.
            SSLSocket tls = (SSLSocket) tlsFactory(true).createSocket(socket, host(address), port(address), true);
            SSLParameters params = tls.getSSLParameters();
            String sni = config.optString("serverName");
            if (!sni.isEmpty()) params.setServerNames(Collections.singletonList(new SNIHostName(sni)));
            params.setApplicationProtocols(alpn.equals("auto") ? new String[]{"h2", "http/1.1"} : new String[]{alpn});
            tls.setSSLParameters(params);
            tls.startHandshake();
            result.setRttMs((System.nanoTime() - start) / 1_000_000L);
            SSLSession session = tls.getSession();
            Certificate[] chain = session.getPeerCertificates();
            X509Certificate leaf = (X509Certificate) chain[0];
            X500Name subject = X500Name.getInstance(leaf.getSubjectX500Principal().getEncoded());
            X500Name issuer = X500Name.getInstance(leaf.getIssuerX500Principal().getEncoded());
            result.setSubject(leaf.getSubjectX500Principal().getName());
            result.setIssuer(leaf.getIssuerX500Principal().getName());
            result.setCommonName(part(subject, BCStyle.CN));
            result.setIssuerOrg(part(issuer, BCStyle.O));
            result.setDNSNames(dnsNames(leaf.getSubjectAlternativeNames()));
            // Read once the handshake is done; some providers give null rather than "" when none was chosen.
            String negotiated = tls.getApplicationProtocol();
            result.setAlpnKnown(true);
            result.setAlpn(negotiated == null ? "" : negotiated);
            result.setSpkiSha256(Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(leaf.getPublicKey().getEncoded())));
            result.setNotBefore(rfc3339(leaf.getNotBefore()));
            result.setNotAfter(rfc3339(leaf.getNotAfter()));
            result.setLeaf(leaf.getEncoded());
            result.setChainLen(chain.length);
            result.setProto(session.getProtocol());
            result.setHandshakeOK(true);
            result.setRespError("");
        } catch (Exception e) {
            result.setRttMs((System.nanoTime() - start) / 1_000_000L);
            result.setRespError(message(e));
        } finally {
            close(socket);
        }
        return result;
    }

    /**
     * Sends a WireGuard handshake initiation (Noise_IKpsk2 as WireGuard defines it, mac1 keyed by the peer's
     * public key) over UDP to address from privateKey to publicKey (base64; presharedKey and reserved
     * "a,b,c" optional), up to attempts times within timeout ms. Alive: the peer answered with a handshake
     * response that authenticates; Responded: any datagram came back from that address.
     */
    public static WireGuardResult probeWireGuard(String configJson) {
        WireGuardResult result = new WireGuardResult();
        try (DatagramSocket udp = new DatagramSocket()) {
            JSONObject config = new JSONObject(configJson);
            String address = config.getString("address");
            byte[] peer = key(config.getString("publicKey"));
            byte[] own = key(config.getString("privateKey"));
            byte[] psk = config.optString("presharedKey").isEmpty() ? new byte[32] : key(config.getString("presharedKey"));
            byte[] reserved = reserved(config.optString("reserved"));
            int attempts = Math.max(1, config.optInt("attempts", 1));
            int timeout = config.optInt("timeout", 5000);
            udp.connect(new InetSocketAddress(host(address), port(address)));
            byte[] buffer = new byte[1500];
            // Each attempt sends only the bare 148-byte initiation. No noise packet goes before
            // it, so the probe's traffic is this one datagram per attempt.
            for (int attempt = 1; attempt <= attempts && !result.getResponded(); attempt++) {
                result.setAttempts(attempt);
                Handshake hs = new Handshake(own, peer, psk);
                byte[] init = hs.initiation();
                System.arraycopy(reserved, 0, init, 1, 3);
                long sent = System.nanoTime();
                udp.send(new DatagramPacket(init, init.length));
                udp.setSoTimeout(Math.max(1, timeout / attempts));
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                try {
                    udp.receive(reply);
                } catch (SocketTimeoutException e) {
                    result.setRespError("no reply within " + timeout / attempts + " ms");
                    continue;
                } catch (PortUnreachableException e) {
                    result.setRespError("read udp " + address + ": connection refused");
                    break;
                }
                byte[] data = Arrays.copyOf(reply.getData(), reply.getLength());
                result.setRttMs((System.nanoTime() - sent) / 1_000_000L);
                result.setResponded(true);
                result.setReplyType(data.length > 0 ? data[0] & 0xff : 0);
                result.setReplySize(data.length);
                result.setAlive(hs.acceptsResponse(data));
                result.setRespError(result.getAlive() ? "" : "reply is not a handshake response from this peer");
            }
        } catch (Exception e) {
            result.setRespError(message(e));
        }
        return result;
    }

    /** The initiator's side of WireGuard's handshake: one initiation and the check of its response. */
    private static final class Handshake {
        private static final byte[] CONSTRUCTION = "Noise_IKpsk2_25519_ChaChaPoly_BLAKE2s".getBytes(StandardCharsets.US_ASCII);
        private static final byte[] IDENTIFIER = "WireGuard v1 zx2c4 Jason@zx2c4.com".getBytes(StandardCharsets.US_ASCII);
        private static final byte[] LABEL_MAC1 = "mac1----".getBytes(StandardCharsets.US_ASCII);

        private final byte[] ownPrivate;
        private final byte[] ownPublic = new byte[32];
        private final byte[] peerPublic;
        private final byte[] psk;
        private final byte[] ephemeral = new byte[32];
        private final byte[] sender = new byte[4];
        private byte[] chain;
        private byte[] hash;

        Handshake(byte[] ownPrivate, byte[] peerPublic, byte[] psk) {
            this.ownPrivate = ownPrivate;
            this.peerPublic = peerPublic;
            this.psk = psk;
            X25519.scalarMultBase(ownPrivate, 0, ownPublic, 0);
            RANDOM.nextBytes(ephemeral);
            RANDOM.nextBytes(sender);
        }

        /** Message type 1: type, reserved, sender index, ephemeral, sealed static, sealed timestamp, mac1, mac2. */
        byte[] initiation() throws Exception {
            chain = blake2s(CONSTRUCTION);
            hash = blake2s(chain, IDENTIFIER);
            hash = blake2s(hash, peerPublic);
            byte[] ephemeralPublic = new byte[32];
            X25519.scalarMultBase(ephemeral, 0, ephemeralPublic, 0);
            chain = kdf(chain, ephemeralPublic, 1)[0];
            hash = blake2s(hash, ephemeralPublic);
            byte[][] ck = kdf(chain, dh(ephemeral, peerPublic), 2);
            chain = ck[0];
            byte[] sealedStatic = aead(true, ck[1], ownPublic, hash);
            hash = blake2s(hash, sealedStatic);
            ck = kdf(chain, dh(ownPrivate, peerPublic), 2);
            chain = ck[0];
            byte[] sealedTime = aead(true, ck[1], tai64n(), hash);
            hash = blake2s(hash, sealedTime);
            byte[] msg = new byte[148];
            msg[0] = 1;
            System.arraycopy(sender, 0, msg, 4, 4);
            System.arraycopy(ephemeralPublic, 0, msg, 8, 32);
            System.arraycopy(sealedStatic, 0, msg, 40, 48);
            System.arraycopy(sealedTime, 0, msg, 88, 28);
            System.arraycopy(mac(blake2s(LABEL_MAC1, peerPublic), msg, 116), 0, msg, 116, 16);
            return msg;
        }

        /**
         * A 92-byte type-2 message to our sender index whose mac1 and sealed empty payload verify; the
         * reserved bytes 1..3 count as zero, as a peer may fill them after its mac.
         */
        boolean acceptsResponse(byte[] reply) {
            byte[] msg = reply.clone();
            Arrays.fill(msg, 1, 4, (byte) 0);
            if (msg.length != 92 || msg[0] != 2 || !Arrays.equals(Arrays.copyOfRange(msg, 8, 12), sender)) return false;
            if (!MessageDigest.isEqual(mac(blake2s(LABEL_MAC1, ownPublic), msg, 60), Arrays.copyOfRange(msg, 60, 76))) {
                return false;
            }
            try {
                byte[] responderEphemeral = Arrays.copyOfRange(msg, 12, 44);
                byte[] c = kdf(chain, responderEphemeral, 1)[0];
                byte[] h = blake2s(hash, responderEphemeral);
                c = kdf(c, dh(ephemeral, responderEphemeral), 1)[0];
                c = kdf(c, dh(ownPrivate, responderEphemeral), 1)[0];
                byte[][] ctk = kdf(c, psk, 3);
                h = blake2s(h, ctk[1]);
                aead(false, ctk[2], Arrays.copyOfRange(msg, 44, 60), h);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        private static byte[] dh(byte[] privateKey, byte[] publicKey) {
            byte[] shared = new byte[32];
            X25519.scalarMult(privateKey, 0, publicKey, 0, shared, 0);
            return shared;
        }

        private static byte[] blake2s(byte[]... parts) {
            Blake2sDigest digest = new Blake2sDigest(256);
            for (byte[] p : parts) digest.update(p, 0, p.length);
            byte[] out = new byte[32];
            digest.doFinal(out, 0);
            return out;
        }

        /** Keyed BLAKE2s-128 over the first length bytes of msg. */
        private static byte[] mac(byte[] key, byte[] msg, int length) {
            Blake2sDigest digest = new Blake2sDigest(key, 16, null, null);
            digest.update(msg, 0, length);
            byte[] out = new byte[16];
            digest.doFinal(out, 0);
            return out;
        }

        private static byte[] hmac(byte[] key, byte[]... parts) {
            HMac hmac = new HMac(new Blake2sDigest(256));
            hmac.init(new KeyParameter(key));
            for (byte[] p : parts) hmac.update(p, 0, p.length);
            byte[] out = new byte[32];
            hmac.doFinal(out, 0);
            return out;
        }

        /** WireGuard's HKDF over HMAC-BLAKE2s: n outputs. */
        private static byte[][] kdf(byte[] key, byte[] input, int n) {
            byte[] prk = hmac(key, input);
            byte[][] out = new byte[n][];
            byte[] previous = new byte[0];
            for (int i = 0; i < n; i++) {
                previous = hmac(prk, previous, new byte[]{(byte) (i + 1)});
                out[i] = previous;
            }
            return out;
        }

        /** ChaCha20-Poly1305 with a zero counter, as each handshake key is used once. */
        private static byte[] aead(boolean seal, byte[] key, byte[] data, byte[] ad) throws Exception {
            ChaCha20Poly1305 cipher = new ChaCha20Poly1305();
            cipher.init(seal, new AEADParameters(new KeyParameter(key), 128, new byte[12], ad));
            byte[] out = new byte[cipher.getOutputSize(data.length)];
            int n = cipher.processBytes(data, 0, data.length, out, 0);
            cipher.doFinal(out, n);
            return out;
        }

        private static byte[] tai64n() {
            long now = System.currentTimeMillis();
            byte[] out = new byte[12];
            long seconds = 0x400000000000000aL + now / 1000;
            int nanos = (int) (now % 1000) * 1_000_000;
            for (int i = 0; i < 8; i++) out[i] = (byte) (seconds >>> (56 - 8 * i));
            for (int i = 0; i < 4; i++) out[8 + i] = (byte) (nanos >>> (24 - 8 * i));
            return out;
        }
    }

    private static final class Response {
        int status;
        String proto = "";
        String body = "";
        final List<String[]> headers = new ArrayList<>();

        String header(String name) {
            for (String[] h : headers) if (h[0].equalsIgnoreCase(name)) return h[1];
            return "";
        }
    }

    /** HTTP/1.1 over a plain or TLS socket, direct or through an HTTP (CONNECT) or SOCKS proxy. */
    private static Response request(String method, String url, String body, List<String[]> headers, String proxy,
                                    String dialIp, boolean insecure, int timeout, boolean followRedirects)
            throws Exception {
        URI uri = URI.create(url);
        for (int hop = 0; ; hop++) {
            boolean https = "https".equalsIgnoreCase(uri.getScheme());
            if (!https && !"http".equalsIgnoreCase(uri.getScheme())) throw new IOException("unsupported url: " + url);
            String host = uri.getHost() == null ? "" : uri.getHost().replace("[", "").replace("]", "");
            int port = uri.getPort() > 0 ? uri.getPort() : https ? 443 : 80;
            String target = (uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath())
                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            String dial = hop == 0 && dialIp != null && !dialIp.isEmpty() ? dialIp : host;
            URI p = proxy == null || proxy.isEmpty() ? null : URI.create(proxy.contains("://") ? proxy : "http://" + proxy);
            Socket socket;
            if (p == null) {
                socket = dial(dial, port, timeout);
            } else if (p.getScheme().toLowerCase(Locale.ROOT).startsWith("socks")) {
                socket = new Socket(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(p.getHost(), p.getPort())));
                socket.setSoTimeout(timeout);
                socket.connect(InetSocketAddress.createUnresolved(dial, port), timeout);
            } else {
                socket = dial(p.getHost(), p.getPort(), timeout);
                if (https) connectTunnel(socket, dial + ":" + port);
                else target = uri.getScheme() + "://" + uri.getRawAuthority() + target;
            }
            try {
                if (https) {
                    SSLSocket tls = (SSLSocket) tlsFactory(insecure).createSocket(socket, host, port, true);
                    SSLParameters params = tls.getSSLParameters();
                    if (!insecure) params.setEndpointIdentificationAlgorithm("HTTPS");
                    params.setApplicationProtocols(new String[]{"http/1.1"});
                    tls.setSSLParameters(params);
                    tls.startHandshake();
                    socket = tls;
                }
                byte[] payload = body.getBytes(StandardCharsets.UTF_8);
                StringBuilder head = new StringBuilder(method).append(' ').append(target).append(" HTTP/1.1\r\n")
                        .append("Host: ").append(uri.getRawAuthority()).append("\r\n")
                        .append("Connection: close\r\n");
                if (payload.length > 0 || !method.equals("GET")) head.append("Content-Length: ").append(payload.length).append("\r\n");
                for (String[] h : headers) head.append(h[0]).append(": ").append(h[1]).append("\r\n");
                OutputStream out = socket.getOutputStream();
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                out.write(payload);
                out.flush();
                Response r = readResponse(new BufferedInputStream(socket.getInputStream()), method);
                String location = r.header("Location");
                if (!followRedirects || location.isEmpty() || hop >= 10
                        || !Arrays.asList(301, 302, 303, 307, 308).contains(r.status)) {
                    return r;
                }
                uri = uri.resolve(location);
                if (r.status == 303 || (r.status <= 302 && method.equals("POST"))) {
                    method = "GET";
                    body = "";
                }
            } finally {
                close(socket);
            }
        }
    }

    private static void connectTunnel(Socket socket, String authority) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(("CONNECT " + authority + " HTTP/1.1\r\nHost: " + authority + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        InputStream in = socket.getInputStream();
        String status = line(in);
        while (!line(in).isEmpty()) {
            // the proxy's headers
        }
        if (status.split(" ").length < 2 || !status.split(" ")[1].equals("200")) {
            throw new IOException("proxy refused CONNECT " + authority + ": " + status);
        }
    }

    private static Response readResponse(InputStream in, String method) throws IOException {
        Response r = new Response();
        String[] status = line(in).split(" ", 3);
        if (status.length < 2 || !status[0].startsWith("HTTP/")) throw new IOException("malformed HTTP response");
        r.proto = status[0];
        r.status = Integer.parseInt(status[1]);
        for (String h = line(in); !h.isEmpty(); h = line(in)) {
            int colon = h.indexOf(':');
            if (colon > 0) r.headers.add(new String[]{h.substring(0, colon).trim(), h.substring(colon + 1).trim()});
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (method.equals("HEAD") || r.status == 204 || r.status == 304 || r.status / 100 == 1) {
            return r;
        } else if (r.header("Transfer-Encoding").toLowerCase(Locale.ROOT).contains("chunked")) {
            for (int size = chunkSize(line(in)); size > 0; size = chunkSize(line(in))) {
                copy(in, body, size);
                line(in);
            }
        } else if (!r.header("Content-Length").isEmpty()) {
            copy(in, body, Long.parseLong(r.header("Content-Length")));
        } else {
            copy(in, body, Long.MAX_VALUE);
        }
        r.body = body.toString(StandardCharsets.UTF_8.name());
        return r;
    }

    private static int chunkSize(String line) {
        int semi = line.indexOf(';');
        return Integer.parseInt((semi < 0 ? line : line.substring(0, semi)).trim(), 16);
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, long count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (n < 0) {
                if (count == Long.MAX_VALUE) return;
                throw new IOException("connection closed before the whole body came");
            }
            out.write(buffer, 0, n);
            if (count != Long.MAX_VALUE) count -= n;
        }
    }

    /** One CRLF- (or LF-) ended line, without its end. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                if (line.size() == 0) throw new IOException("unexpected EOF");
                break;
            }
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.ISO_8859_1.name());
    }

    /** A TCP connection; its failure reads "dial tcp host:port: reason", as callers look for. */
    private static Socket dial(String host, int port, int timeout) throws IOException {
        Socket socket = new Socket();
        try {
            socket.setSoTimeout(timeout);
            socket.connect(new InetSocketAddress(host, port), timeout);
            return socket;
        } catch (IOException e) {
            socket.close();
            throw new IOException("dial tcp " + (host.contains(":") ? "[" + host + "]" : host) + ":" + port + ": " + message(e), e);
        }
    }

    private static SSLSocketFactory tlsFactory(boolean acceptAny) throws Exception {
        if (!acceptAny) return (SSLSocketFactory) SSLSocketFactory.getDefault();
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new X509ExtendedTrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) {}
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) {}
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {}
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {}
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {}
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {}
            @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, RANDOM);
        return context.getSocketFactory();
    }

    private static String host(String address) {
        String host = address.substring(0, address.lastIndexOf(':'));
        return host.startsWith("[") ? host.substring(1, host.length() - 1) : host;
    }

    private static int port(String address) {
        return Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
    }

    private static byte[] key(String base64) throws IOException {
        byte[] key = Base64.getDecoder().decode(base64.trim());
        if (key.length != 32) throw new IOException("a key must be 32 bytes");
        return key;
    }

    /** Cloudflare's three reserved bytes, as "a,b,c" or base64; none gives zeros. */
    private static byte[] reserved(String text) {
        if (text.trim().isEmpty()) return new byte[3];
        if (!text.contains(",")) return Arrays.copyOf(Base64.getDecoder().decode(text.trim()), 3);
        String[] parts = text.split(",");
        byte[] out = new byte[3];
        for (int i = 0; i < 3 && i < parts.length; i++) out[i] = (byte) Integer.parseInt(parts[i].trim());
        return out;
    }

    private static String part(X500Name name, ASN1ObjectIdentifier type) {
        RDN[] rdns = name.getRDNs(type);
        if (rdns.length == 0) return "";
        return ((ASN1String) rdns[0].getFirst().getValue()).getString();
    }

    private static String dnsNames(Collection<List<?>> alternativeNames) {
        StringBuilder names = new StringBuilder();
        if (alternativeNames == null) return "";
        for (List<?> name : alternativeNames) {
            if (Integer.valueOf(2).equals(name.get(0))) names.append(names.length() > 0 ? "," : "").append(name.get(1));
        }
        return names.toString();
    }

    private static String rfc3339(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String message(Exception e) {
        return e.getMessage() == null || e.getMessage().isEmpty() ? e.getClass().getSimpleName() : e.getMessage();
    }

    private static void close(Socket socket) {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }
}
