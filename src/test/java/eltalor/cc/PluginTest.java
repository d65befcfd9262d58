package eltalor.cc;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Starts the plug-in on the stand-in server in a new folder, and reads what the server printed. */
public abstract class PluginTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  protected StandInServer server;

  /**
   * Each test gets a fresh folder, and the plug-in's files live under plugins/CustomCommands in
   * it.
   */
  protected File data() {
    return new File(folder.getRoot(), "plugins/CustomCommands");
  }

  protected void write(String path, String... lines) throws IOException {
    File file = new File(data(), path);
    // Creates folders such as commands/ for the file being written.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
  }

  protected String read(String path) throws IOException {
    return new String(Files.readAllBytes(new File(data(), path).toPath()), StandardCharsets.UTF_8);
  }

  /** A start whose update check, unless the test wrote config.yml, asks a local port where nothing answers. */
  protected List<String> start() throws Exception {
    // A config.yml the test wrote is kept, so its own updater url is used.
    if (!new File(data(), "config.yml").exists()) {
      write("config.yml", "updater:", "  version: 'none'", "  url: http://127.0.0.1:" + closedPort() + "/");
    }
    return boot();
  }

  /** Enables the plug-in as the server does, and waits for the update check to end. */
  protected List<String> boot() throws Exception {
    server = new StandInServer(folder.getRoot());
    server.enable(getClass().getClassLoader());
    // Any of the three check outcomes ends the wait. downloads/latest.php appears in the
    // update-found line.
    waitFor("Error fetching latest version", "No updates found", "downloads/latest.php");
    return new ArrayList<>(server.log);
  }

  protected static int closedPort() throws IOException {
    // The socket is closed on return, so nothing answers on that port.
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }

  protected void waitFor(String... texts) throws InterruptedException {
    // Polls for at most 200 × 50 ms = 10 s, then fails with the whole log.
    for (int i = 0; i < 200; i++) {
      // Locks the log while reading, since the update check may add lines from another thread.
      synchronized (server.log) {
        for (String line : server.log) {
          for (String text : texts) {
            if (line.contains(text)) {
              return;
            }
          }
        }
      }
      Thread.sleep(50);
    }
    fail("no line with " + String.join(" or ", texts) + " in " + server.log);
  }

  /** Input lines as the server reads them; gives what they printed. */
  protected List<String> run(String... lines) {
    // Returns only the lines added by these inputs.
    int from = server.log.size();
    for (String line : lines) {
      server.read(line);
    }
    return new ArrayList<>(server.log.subList(from, server.log.size()));
  }
}
