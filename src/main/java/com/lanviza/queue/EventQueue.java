/*
 * Buffers events in a shared in-memory Vector and runs a background SendWorker thread that takes
 * them off in batches and posts them through the session's HttpClient. When offline, when there is
 * no session, or when a send fails, the batch is written to disk as a JSON file instead. The paths
 * of these files go into persistedFiles and are sent oldest-first ahead of in-memory batches;
 * files under the anonymous token wait until they are renamed to the session token. The pending
 * events, persistedFiles and fileCounter are guarded by lock, only one request is started per loop
 * pass while uploading is set, and retryDelayMs backs off on failure. Call setOptions and
 * setPersistentLocation, then setSession (it reads the batch size), then start; quit flushes and
 * stops the worker.
 */
package com.lanviza.queue;

import com.lanviza.LogTag;
import com.lanviza.config.Options;
import com.lanviza.engine.Session;
import com.lanviza.events.Event;
import com.lanviza.events.QueueOverflowEvent;
import com.lanviza.library.http.HttpCallback;
import com.lanviza.network.rest.Connectivity;
import com.lanviza.network.rest.HttpClient;
import com.lanviza.util.StringUtils;
import com.lanviza.util.common.EventClock;
import com.lanviza.util.common.FileUtils;
import com.lanviza.util.filters.PrefixFilenameFilter;
import com.lanviza.util.interfaces.EventSink;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventQueue implements EventSink {

  /**
   * Cap on pendingEvents: add stops accepting events once 4096 are queued, and sendBatch appends
   * an overflow marker when a batch is taken from a full queue.
   */
  private static final int MAX_PENDING = 4096;

  private static final String EVENTS_KEY = "events";

  private static final String COLLECTOR_KEY = "collector";

  private static final int DEFAULT_RETRY_MS = 1000;

  private static final int MAX_RETRY_MS = 15000;

  private SendWorker worker;

  /**
   * The same Vector instance is handed to the worker in setSession, so events added here are the
   * ones the worker takes from.
   */
  protected Vector<Event> pendingEvents = new Vector<Event>();

  /**
   * Guards pendingEvents, persistedFiles and fileCounter, which are touched by callers, the worker
   * thread and the HTTP callbacks.
   */
  private final Object lock = new Object();

  /**
   * Absolute paths of saved batches; index 0 is sent next, and a failed resend is put back at
   * index 0.
   */
  private List<String> persistedFiles = new Vector<String>();

  private String persistentLocation;

  /**
   * Incremented before use, so the first file this instance writes ends in 000001.
   */
  private int fileCounter = 0;

  private EventClock clock = new EventClock();

  /**
   * True while a request is in flight; the worker loop starts no new work until a callback's
   * onFinish, or a send exception, clears it.
   */
  private boolean uploading = false;

  private Options options;

  /**
   * Sleep between worker loop passes: doubled on each failure, so 1000, 2000, 4000, 8000, then
   * capped at 15000; reset to 1000 on any success.
   */
  private int retryDelayMs = 1000;

  private boolean resendingPersisted = false;

  /**
   * Once set, it stays set, and every worker pass writes batches to disk instead of sending them.
   */
  private boolean offlineMode = false;

  public synchronized void add(Event e) {
    add(e, null);
  }

  public void addMetaEvent(int type) {
    HashMap data = new HashMap(1);
    data.put("type", type);
    add(new Event(16, data));
  }

  /**
   * Mutes the queue and flags a flush, then writes all pending events to disk on the calling
   * thread instead of waiting for the network.
   */
  public void didCrash() {
    setMuted(true);
    if (worker != null) {
      worker.requestFlush();
      worker.drainAll();
    }
  }

  public void flush() {
    if (worker != null) {
      worker.requestFlush();
    }
  }

  /**
   * The view is backed by the live Vector, so it shrinks as the worker takes batches.
   */
  public List<Event> getPendingEvents() {
    return Collections.unmodifiableList(pendingEvents);
  }

  @Override
  public synchronized void quit() {

    // Muting first means no new events arrive while the worker drains. The worker exits once the
    // stop flag is set, no flush is pending and its list is empty.
    setMuted(true);
    flush();

    if (worker != null) {
      worker.requestStop();
      worker = null;
      // The old worker keeps its reference to the previous Vector and finishes draining it; later
      // adds go to this new, unattached list.
      pendingEvents = new Vector<Event>();
    }
  }

  /**
   * Does nothing before setSession; the flag lives on the worker, so each new worker starts
   * unmuted.
   */
  public void setMuted(boolean pause) {
    if (worker != null) {
      worker.muted = pause;
    }
  }

  public void setOfflineMode() {
    String tag = LogTag.TAG;
    offlineMode = true;
    flush();
  }

  public void setSession(Session session) {
    // Needs setOptions called first, since the batch size comes from options.
    worker = new SendWorker(session, pendingEvents, options.getBatchSize());
    // Files are only listed on disk when the worker runs, so here this renames only paths already
    // known; run renames again after loading.
    syncSessionToken();
    clock.reset();
  }

  public void start() {
    if (worker != null) {
      worker.start();
    }
  }

  @Override
  public String toString() {
    // This size is read outside the lock, so it can differ from the size printed at the end.
    String buf = "EventQueue " + super.toString() + " (size of pending events=" + pendingEvents.size() + ")" + "\n";

    synchronized (lock) {
      for (Event event : pendingEvents) {
        buf += event.toString() + "\n";
      }

      buf += " (size = " + pendingEvents.size() + ")";
    }

    return buf;
  }

  private void syncSessionToken() {
    if (worker.session != null) {
      worker.renamePersistedFiles(worker.session.getToken());
    }
  }

  /**
   * Pulls the token out of a path written by saveToDisk, e.g. ".../lanviza-events.abc.000003"
   * gives "abc". Returns null if the prefix is missing or no dot follows the token.
   */
  private static String parseToken(String path) {
    final String keyword = "/lanviza-events.";
    int start = path.lastIndexOf(keyword);
    if (start >= 0) {
      start += keyword.length();
      // Takes the text up to the next dot, so a token that itself contains a dot is cut short.
      int end = path.indexOf('.', start);
      if (end > 0) {
        return path.substring(start, end);
      }
    }
    String tag = LogTag.TAG;
    new StringBuilder().append("Could not parse token from ").append(path);
    return null;
  }

  /**
   * Ignored while muted. An unset time (-1) is stamped only when a session exists, as the clock's
   * time relative to the session start; a null timestamp means now.
   */
  public synchronized void add(Event e, Long timestamp) {
    if (isMuted()) {
      return;
    }

    // set the event time only if it's not already set
    if (worker != null && worker.session != null && e.getEventTime() == -1) {
      long when = timestamp != null ? timestamp : System.currentTimeMillis();
      e.setEventTime(clock.toEventTime(
              when, worker.session.getStartTime()
      ));
    }

    synchronized (lock) {
      // At the cap, the event is dropped without notice.
      if (pendingEvents.size() < MAX_PENDING) 
        pendingEvents.add(e);
    }
  }

  private static JSONArray toJsonArray(List<Event> events) {
    JSONArray array = new JSONArray();
    for (Event event : events) {
      array.put(event.toJSONObject());
    }
    return array;
  }

  /**
   * Null when the body is not JSON or has no collector field; sendPersistedFile then uses the send
   * overload without a collector.
   */
  private static String parseCollector(String jsonString) {
    try {
      JSONObject json = new JSONObject(jsonString);
      return json.getString(COLLECTOR_KEY);
    } catch (JSONException e) {
      return null;
    }
  }

  public void addMetaEvent(int type, String key, Object data) {
    HashMap map = new HashMap(2);
    map.put("type", type);
    map.put(key, data);
    add(new Event(16, map));
  }

  private boolean isMuted() {
    if (worker != null) return worker.muted;
    return false;
  }

  /**
   * Runs on the worker thread when it starts. It picks up every file in the directory whose name
   * starts with "lanviza-events", in the order listFiles returns them, which is unsorted;
   * listFiles gives null when the path is not a readable directory.
   */
  private void loadPersistedFiles() {
    if (persistentLocation == null) {
      return;
    }

    File[] files = new File(persistentLocation).listFiles(new PrefixFilenameFilter("lanviza-events"));
    if (files == null) {
      return;
    }
    synchronized (lock) {
      for (File file : files) {
        persistedFiles.add(file.getAbsolutePath());
      }
    }
  }

  /**
   * A failed write is only logged and the batch is lost. The counter is reserved under the lock,
   * so the worker and callbacks writing at once get distinct names.
   */
  private void saveToDisk(String token, String data) {

    if (persistentLocation == null) {
      String tag = LogTag.TAG;
      return;
    }

    int counter;
    synchronized (lock) {
      counter = ++fileCounter;
    }
    // Six-digit padding makes names sort in write order, e.g. counter 3 gives
    // "lanviza-events.abc.000003".
    String path = persistentLocation + "/lanviza-events." + token + "." + String.format("%06d", counter);

    String tag = LogTag.TAG;
    new StringBuilder().append("Writing ").append(data.length()).append(" bytes to disk at ").append(StringUtils.sanitize(path));
    try {
      FileUtils.write(path, data.getBytes("UTF-8"));
      String savedTag = LogTag.TAG;
      new StringBuilder().append("Saved to disk ").append(data.getBytes().length).append(" bytes");
      synchronized (lock) {
        persistedFiles.add(path);
      }
    } catch (Exception e) {
      String failedTag = LogTag.TAG;
      new StringBuilder().append("Could not save persistent data for token ").append(StringUtils.sanitize(token));
    }
  }

  public void setOptions(Options options) {
    this.options = options;
  }

  public void setPersistentLocation(String location) {
    this.persistentLocation = location;
  }

  /**
   * Tracks one resent file: on success the file is deleted, and on failure its path goes back to
   * the front so it is retried first after a longer sleep.
   */
  private class PersistedSendCallback extends HttpCallback {
    private String filePath;

    @Override
    public void onFinish() {
      super.onFinish();
      uploading = false;
    }

    @Override
    public void onSuccess(String response) {
      super.onSuccess(response);
      String tag = LogTag.TAG;
      new StringBuilder().append("Successfully sent ").append(filePath).append(" over the wire");
      new File(filePath).delete();
      retryDelayMs = DEFAULT_RETRY_MS;
    }

    private PersistedSendCallback(String filePath) {
      this.filePath = filePath;
    }

    @Override
    public void onFailure(Throwable exception, String message) {
      String tag = LogTag.TAG;
      new StringBuilder().append("Failed to send ").append(filePath).append(" over the wire, adding back to queue");
      super.onFailure(exception, message);
      synchronized (lock) {
        persistedFiles.add(0, filePath);
      }
      retryDelayMs = Math.min(retryDelayMs * 2, MAX_RETRY_MS);
    }
  }

  /**
   * Keeps the uploaded body so that a failed upload can be written to disk under the token that
   * was current when it was sent.
   */
  private class MemorySendCallback extends HttpCallback {
    private String payload;

    private String sessionToken;

    public MemorySendCallback(String payload) {
      this.payload = payload;
    }

    @Override
    public void onFinish() {
      super.onFinish();
      uploading = false;
    }

    @Override
    public void onSuccess(String response) {
      super.onSuccess(response);
      String tag = LogTag.TAG;
      retryDelayMs = DEFAULT_RETRY_MS;
    }

    @Override
    public void onFailure(Throwable exception, String message) {
      super.onFailure(exception, message);
      String tag = LogTag.TAG;
      String token = (sessionToken != null) ? sessionToken : Session.DEFAULT_TOKEN;
      saveToDisk(token, payload);
      retryDelayMs = Math.min(retryDelayMs * 2, MAX_RETRY_MS);
    }
  }

  /**
   * Loop thread: each pass either writes a due batch to disk (offline) or sends one persisted file
   * and then a due batch (online), then sleeps.
   */
  private class SendWorker extends Thread {
    // The session is used as a parameter to the Collector
    private final Session session;

    private final HttpClient collector;

    private final Vector<Event> pending;

    private final int batchSize;

    private boolean stopRequested = false;

    /**
     * Stays true until a take leaves the pending list empty, so one request flushes everything
     * over several passes.
     */
    private boolean flushRequested = false;

    private boolean muted = false;

    public SendWorker(Session session, Vector<Event> pending, int batchSize) {
      super("lanviza-event-manager");
      this.session = session;
      this.collector = session.getHttpClient();
      this.pending = pending;
      this.batchSize = batchSize;
    }

    /**
     * Send the oldest persisted file unless it is anonymous, then send a batch
     * of pending events if one is due.
     */
    private void dispatchNext() {

      // Without a collector, persisted files are left untouched and only the in-memory batch is
      // handled.
      if (collector != null) { // also make sure we have a collector first

        String path = null;

        synchronized (lock) {
          if (persistedFiles.size() > 0) {
            String tag = LogTag.TAG;
            new StringBuilder().append("There are ").append(persistedFiles.size()).append(" files on disk, waiting to be sent");
            path = persistedFiles.get(0);

            // This return leaves dispatchNext entirely, so an anonymous file at the head holds
            // back both later files and the in-memory batch until renamePersistedFiles gives it a
            // token.
            if (path.contains("anonymous")) {
              String anonymousTag = LogTag.TAG;
              return;
            }

            persistedFiles.remove(0);
          }
        }

        if (path != null) {
          resendingPersisted = true;
          sendPersistedFile(path);
        }
      }

      List<Event> batch = null;
      
      synchronized (lock) {
        // A batch is due when a flush was requested or the list has reached batchSize; with
        // batchSize 50 and 30 pending, nothing is taken unless flushed.
        if (flushRequested || pending.size() >= batchSize) {
          String tag = LogTag.TAG;
          new StringBuilder().append("There are ").append(pending.size()).append(" events in memory, sending out a batch of ").append(batchSize);
          batch = takeBatch(batchSize);
          if (pending.isEmpty()) {
            flushRequested = false;
          }
        }
      }

      if (batch != null) {
        if (resendingPersisted) {
          resendingPersisted = false;
          String tag = LogTag.TAG;
        }
        sendBatch(batch);
      }
    }

    /**
     * Save a batch of pending events to disk.
     */
    private void sendBatchNow() {
      // Selects a batch by the same rule as dispatchNext but writes it to disk instead of the
      // network; any exception is dropped.
      try {
        List<Event> batch = null;

        synchronized (lock) {
          if (flushRequested || pending.size() >= batchSize) {
            batch = takeBatch(batchSize);
            if (pending.isEmpty()) {
              flushRequested = false;
            }
          }
        }

        if (batch != null) {
          JSONArray array = EventQueue.toJsonArray(batch);
          JSONObject json = new JSONObject();
          json.put(EVENTS_KEY, array);
          if (collector != null && collector.collectorUrl != null) {
            json.put(COLLECTOR_KEY, collector.collectorUrl);
          }

          String body = json.toString();
          String token = session != null ? session.getToken() : Session.DEFAULT_TOKEN;
          saveToDisk(token, body);
        }
      } catch (Exception e) {
        String tag = LogTag.TAG;
      }
    }

    public void requestStop() {
      stopRequested = true;
    }

    @Override
    public void run() {

      String tag = LogTag.TAG;

      loadPersistedFiles();
      if (session != null) {
        renamePersistedFiles(session.getToken());
      }

      boolean quit = false;

      while (!quit) {

        if (!uploading) {
          Options o = options;
          // Offline means forced by setOfflineMode, or allowed by options while Connectivity
          // reports no connection.
          if (offlineMode || (o != null && o.isOfflineAllowed() && !Connectivity.isOnline())) {
            sendBatchNow();
          } else {
            dispatchNext();
          }
        }

        // Otherwise it sleeps for the current back-off and tries again.
        if (stopRequested && !flushRequested && pending.isEmpty()) {
          quit = true;
        } else {
          pause(retryDelayMs);
        }
      }
    }

    /**
     * The caller must set flushRequested first, as didCrash does; otherwise, with fewer than
     * batchSize pending, sendBatchNow takes nothing and this loop never ends.
     */
    private void drainAll() {
      while (!pending.isEmpty()) {
        sendBatchNow();
      }
    }

    /**
     * Removes up to maxBatchSize events from the front, oldest first; callers hold the lock.
     */
    private List<Event> takeBatch(int maxBatchSize) {
      Vector<Event> v = new Vector<Event>(maxBatchSize);
      while (maxBatchSize > 0 && pending.size() > 0) {
        v.add(pending.remove(0));
        maxBatchSize--;
      }
      return v;
    }

    private void sendPersistedFile(String path) {
      try {

        String json = FileUtils.read(path);
        String token = parseToken(path);
        String collector = parseCollector(json);
        uploading = true;

        if (collector == null) {
          this.collector.send("20230606-acbfa9c", token, json, new PersistedSendCallback(path));
        } else {
          this.collector.send("20230606-acbfa9c", token, collector, json, new PersistedSendCallback(path));
        }

      } catch (Exception e) {
        uploading = false;
        String tag = LogTag.TAG;
        new StringBuilder().append("Exception while reading persistent file ").append(path);
      }
    }

    private void sendBatch(List<Event> batch) {
      try {
        if (batch.size() == 0) {
          return;
        }

        // Pending was already reduced by this batch, so the sum is the size before the take; for
        // example 4046 left plus 50 taken equals 4096, so the marker is added.
        if (pending.size() + batch.size() >= MAX_PENDING) {
          String tag = LogTag.TAG;
          // the overflow marker takes the time of the batch's first event
          batch.add(new QueueOverflowEvent(batch.get(0).getEventTime()));
        }
        JSONArray array = EventQueue.toJsonArray(batch);
        JSONObject json = new JSONObject();
        json.put(EVENTS_KEY, array);
        if (collector != null && collector.collectorUrl != null) {
          json.put(COLLECTOR_KEY, collector.collectorUrl);
        }

        String body = json.toString();

        // With no session there is no token to send under, so the batch is saved under the default
        // token.
        if (session == null) {
          String tag = LogTag.TAG;
          new StringBuilder().append("Session has not been started, saving this batch to disk under token ").append(Session.DEFAULT_TOKEN);
          saveToDisk(Session.DEFAULT_TOKEN, body);
        } else {
          // Set before sending so the next loop pass starts nothing until the callback's onFinish
          // clears it.
          uploading = true;
          MemorySendCallback callback = new MemorySendCallback(body);
          callback.sessionToken = session.getToken();
          collector.send("20230606-acbfa9c", session.getToken(), body, callback);
        }
      } catch (Exception e) {
        String tag = LogTag.TAG;
        uploading = false;
      }
    }

    /**
     * The flag is set outside the lock; the lock here only covers reading the size for the log
     * message.
     */
    public void requestFlush() {
      flushRequested = true;
      synchronized (lock) {
        String tag = LogTag.TAG;
        new StringBuilder().append("Forcing a flush of all ").append(pending.size()).append(" events that are in memory");
      }
    }

    /**
     * An interrupt ends the sleep early and the loop just continues.
     */
    private void pause(long milliseconds) {
      try {
        Thread.sleep(milliseconds);
      } catch (InterruptedException e) {
      }
    }

    public void renamePersistedFiles(String token) {
      String tag = LogTag.TAG;
      new StringBuilder().append("Update saved file names with new token (").append(StringUtils.sanitize(token)).append(")");
      synchronized (lock) {
        for (int i = 0; i < persistedFiles.size(); i++) {
          String oldFilePath = StringUtils.sanitize(persistedFiles.get(i));
          String delimiter = "anonymous";
          // Only paths containing "anonymous" are renamed; others keep their token.
          if (oldFilePath.contains(delimiter)) {  // we need to rename only the anonymous files
            File oldFile = new File(oldFilePath);

            // The whole path is split on dots, so the last piece is the zero-padded counter
            // however many dots come before it.
            String[] oldFileNameSplited = oldFilePath.split("\\.");
            // Keeps the last dot-separated part, the zero-padded counter, so
            // ".../lanviza-events.anonymous.000002" becomes ".../lanviza-events.T.000002" for
            // token T.
            String newFileName = StringUtils.sanitize(oldFile.getParent() + "/" + "lanviza-events." + token + "." + oldFileNameSplited[oldFileNameSplited.length - 1]);

            String renameTag = LogTag.TAG;
            new StringBuilder().append("Found matching event file, renaming to ").append(StringUtils.sanitize(newFileName));

            oldFile.renameTo(new File(newFileName));
            // Replacing the path at the same index keeps the order in which files are sent.
            persistedFiles.remove(i);
            persistedFiles.add(i, newFileName);  // always insert file at the same position/index
          }
        }
      }
    }
  }

}
