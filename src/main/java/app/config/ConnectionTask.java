package app.config;

/** The background key refresh that ConfigManager starts after a remote load. */
public final class ConnectionTask implements Runnable {
    private final ConfigManager manager;

    public ConnectionTask(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ConfigManager.refreshKeys(manager);
    }
}
