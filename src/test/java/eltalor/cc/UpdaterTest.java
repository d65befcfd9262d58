/*
 * Serves the latest version from a local HTTP server and boots three times. A config recording 1.0
 * is moved to 3.0 with a notice, and 9.9 is reported as available. With 3.0 served there is
 * neither a notice nor an update. Once config.yml is deleted, start() aims at a closed port and
 * the fetch fails.
 */
package eltalor.cc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class UpdaterTest extends PluginTest {
  /**
   * Read on each request, so changing it between boots changes the reply.
   */
  private String latest = "9.9";

  @Test
  public void noticeOnceAndTheThreeOutcomesOfTheCheck() throws Exception {
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.createContext("/cc.txt", exchange -> {
      byte[] body = latest.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    http.start();
    try {
      write("config.yml", "updater:", "  version: '1.0'", "  url: http://127.0.0.1:" + http.getAddress().getPort() + "/cc.txt");
      List<String> log = boot();
      assertTrue(log.contains("[console] §c[CustomCommands§c] §7Plugin has been updated to Version 3.0"));
      assertTrue(read("config.yml").contains("version: '3.0'"));
      // 9.9 differs from the running 3.0, so an update is announced.
      assertTrue(log.contains("[console] §c[CustomCommands§c] §7Update found! Version 9.9 is now available. §7Download it from here: "));
      assertTrue(log.contains("[console] §c[CustomCommands§c] www.updates.example/downloads/latest.php"));
      latest = "3.0";
      log = boot();
      assertFalse(log.toString().contains("has been updated"));
      assertTrue(log.contains("[console] §7[CustomCommands] No updates found."));
    } finally {
      http.stop(0);
    }
    new File(data(), "config.yml").delete();
    assertTrue(start().contains("[console] §c[CustomCommands§c] §cError fetching latest version..."));
  }
}
