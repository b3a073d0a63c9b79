// The part shared by the stand-ins for the maker's client libraries of Skirk, FlowDriver, GooseRelay and MasterDNS
// (skirk.Skirk, flowdriver.FlowDriver, gooserelay.GooseRelay, masterdns.MasterDns beside this file), which can't be
// had. A stand-in takes its client's config text, listens on the local SOCKS address the config gives, and reports
// running and stopped. It accepts no connection (they wait in its listen queue) and moves no traffic.
package com.evnevel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public abstract class LocalClient {
    private ServerSocket socket;
    private String config = "";

    /** Stops what runs, then listens on host:port with the config; throws when the address can't be bound. */
    protected synchronized void listen(String config, String host, int port) throws IOException {
        stop();
        socket = new ServerSocket(port, 50, InetAddress.getByName(host));
        this.config = config;
    }

    public synchronized void stop() {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }

    public synchronized boolean isRunning() {
        return socket != null;
    }

    /** The config text of the last start. */
    public synchronized String getConfig() {
        return config;
    }
}
