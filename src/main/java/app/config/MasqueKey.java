package app.config;

/** A MASQUE key registered by NetUtils.generateWarpProfile: the private key PEM, the tunnel IPv4 and the endpoint host. */
public final class MasqueKey {
    public final String privateKey;
    public final String ipv4;
    public final String endpoint;

    public MasqueKey(String privateKey, String ipv4, String endpoint) {
        this.privateKey = privateKey;
        this.ipv4 = ipv4;
        this.endpoint = endpoint;
    }
}
