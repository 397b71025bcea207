/*
 * On a crash, saves the last captured screen as a JPEG, encrypted when the encryptor's settings
 * enable it. Alongside it goes a parameter map and, when present, a view-node event, each as a
 * file in the screenshot directory with the same ".token.timestamp" suffix. At the next session
 * start it lists the saved image files and reads each matching parameter file. It picks the
 * uploader of the collector recorded there, then uploads the view-node JSON followed by the image
 * and its parameters. File name prefixes are the only link between saving and sending, so both
 * sides must use the same ones.
 */
package com.lanviza.crash;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanviza.LogTag;
import com.lanviza.config.Options;
import com.lanviza.core.SessionListener;
import com.lanviza.core.SessionManager;
import com.lanviza.events.Event;
import com.lanviza.net.upload.HttpClient;
import com.lanviza.net.upload.UploadMetadata;
import com.lanviza.util.StringUtils;
import com.lanviza.util.capture.CapturedImage;
import com.lanviza.util.capture.ViewNode;
import com.lanviza.util.crypto.PayloadEncryptor;
import com.lanviza.util.filter.PrefixFilenameFilter;
import com.lanviza.util.io.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScreenshotSender extends SessionListener {

	private final SessionManager manager;
	/**
	 * Used as the "seq" value for both the view-node event and the screenshot upload; this class
	 * never changes it.
	 */
	private String sequence = "1000000";

    public ScreenshotSender(SessionManager manager) {
		this.manager = manager;
	}

	// ------------------------------------------------------------------------
	// Helpers
	// ------------------------------------------------------------------------


    private static void logDebug(String message) {

		String tag = LogTag.TAG;
	}

	private static void logError(String message, Throwable error) {

		String tag = LogTag.TAG;
	}

	/**
	 * Returns an empty array, never null, when no path is set, when listing throws, or when no
	 * file name starts with the screenshot prefix.
	 */
	private String[] findScreenshotFiles() {

		String[] screenshotFiles = new String[0];
		String absolutePath = manager.getScreenshotPath();

		String tag = LogTag.TAG;
		new StringBuilder().append("Absolute path: ").append(absolutePath);

		boolean isSavingEnabled = absolutePath != null;

		if (!isSavingEnabled) {
			return screenshotFiles;
		}

		try {
			File file = new File(absolutePath + "/");
			screenshotFiles = file.list(new PrefixFilenameFilter("lanviza-last-screenshot"));
		} catch (Exception e) {
			screenshotFiles = new String[]{};
			logError("Can't send old screenshot", e);
			return screenshotFiles;
		}

		if (screenshotFiles == null || screenshotFiles.length <= 0) {
			screenshotFiles = new String[]{};
			logDebug("No previous screenshot found");
			return screenshotFiles;
		}

		logDebug("Found " + screenshotFiles.length + " screenshots");

		return screenshotFiles;
	}

	// ------------------------------------------------------------------------
	// Public API
	// ------------------------------------------------------------------------

	@Override
	public void onCrash(Context context, CapturedImage lastScreenshot) {
		saveLastScreenshot(lastScreenshot);
	}

	@Override
	public void onSessionStart(Context context) {
        sendLastScreenshot();
	}

	void sendLastScreenshot() {

		String[] screenshots = findScreenshotFiles();

		for (String filename : screenshots) {
			try {

				String tag = LogTag.TAG;
				new StringBuilder().append("Sending ").append(filename);

				String path = manager.getScreenshotPath() + '/' + filename;
				File file = new File(path);
				byte[] bytes = FileUtils.readBytes(file);

				// Files share a ".token.timestamp" suffix, e.g. "lanviza-last-screenshot.T.123"
				// pairs with "lanviza-screenshot-params.T.123".
				String metaFilename = filename.replace("lanviza-last-screenshot", "lanviza-screenshot-params");
				String metaPath = manager.getScreenshotPath() + '/' + metaFilename;
				Map<String, String> data = (Map<String, String>) FileUtils.readMap(metaPath);

				// unknown collector, do nothing
				if (!data.containsKey("collector")) {
					// This return ends the whole method, not just this file, so any remaining
					// screenshots are left unsent in this pass.
					return;
				}

				String collectorId = data.get("collector");

				// remove collectorId from data
				// we don't send it back (!!!!!)
				data.remove("collector");

				// get collector instance
				HttpClient uploader = manager.getCollectors().getUploader(collectorId);

				// Read ViewNodes data
				String viewNodeFileName = filename.replace("lanviza-last-screenshot", "lanviza-last-viewnode");
				String viewNodePath = manager.getScreenshotPath() + '/' + viewNodeFileName;
				File viewNodeFile = new File(viewNodePath);
				// A missing or failed view-node upload is only logged; the screenshot upload below
				// still runs.
				try {
					String viewNodeData = FileUtils.read(viewNodeFile);
					uploader.upload(
							"20230606-acbfa9c",
							data.get("sessionToken"),
							viewNodeData,
							new UploadMetadata(true, viewNodeFileName));
				} catch (Exception e) {
					logError("Can't find a viewNode " + viewNodePath, e);
				}
				data.put("seq", sequence);
				// The metadata names both the image file and the parameter file, which were read
				// for this upload.
				uploader.uploadScreenshot(data, bytes, new UploadMetadata(true, file.getAbsolutePath(), metaPath));
			} catch (Exception e) {
				logError("Could not send last screenshot data from " + filename, e);
			}
		}
	}

	void saveLastScreenshot(CapturedImage screenshotWithNode) {

		if (screenshotWithNode == null) {
			return;
		}

		if (!manager.hasValidSession()) {
			logDebug("SaveLastScreenshot can't work, no valid session");
			return;
		}

		Options options = manager.getOptions();
		if (!options.isVideoEnabled()) {
			logDebug("SaveLastScreenshot can't work, video is disabled");
			return;
		}

		// One timestamp goes into all three file names so sendLastScreenshot can pair them; the
		// "timestamp" parameter is read from the clock again and may differ slightly.
		long timestamp = System.currentTimeMillis();

		Bitmap image = screenshotWithNode.getBitmap();
		ViewNode viewNode = screenshotWithNode.getViewNode();


		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		bas.reset();

		int quality = options.getJpegQuality();

		// The cast truncates, e.g. 1080x1920 at scaling 0.33 becomes 356x633. A side that
		// truncates to 0 makes createScaledBitmap throw IllegalArgumentException.
		int width = (int) (image.getWidth() * options.getVideoScaling());
		int height = (int) (image.getHeight() * options.getVideoScaling());

		Bitmap scaledImage = Bitmap.createScaledBitmap(image, width, height, true);
		// The quality value is passed as the 0 to 100 JPEG quality, and the compressed bytes
		// collect in bas.
		scaledImage.compress(Bitmap.CompressFormat.JPEG, quality, bas);

		byte[] byteArray = bas.toByteArray();

		logDebug("Saving last screenshot to disc, size = " + byteArray.length);

		// the screenshot is only written when encryption is not needed or succeeded
		PayloadEncryptor encryptor = manager.getEncryptor();
		// If the encryptor's settings are disabled, the plain bytes are written. An encryption
		// error or out-of-memory skips only the image file, yet the parameter and view-node files
		// below are still written; sendLastScreenshot lists image files only.
		boolean canWrite = (encryptor == null);
		if (!canWrite) {
			try {
				if (encryptor.getSettings().isEnabled()) {
					byteArray = encryptor.encrypt(byteArray);
				}
				canWrite = true;
			} catch (GeneralSecurityException | OutOfMemoryError e) {

				String tag = LogTag.TAG;
			}
		}
		if (canWrite) {
            File outputFile = new File(manager.getScreenshotPath() + "/lanviza-last-screenshot." + manager.getSession().getToken() + '.' + timestamp);
			FileUtils.writeBytes(outputFile, byteArray);
		}

		Map<String, String> data = new HashMap<>(8);
		data.put("sessionToken", manager.getSession().getToken());
		data.put("timestamp", String.valueOf(System.currentTimeMillis()));
		// which screen is visible
		data.put(StringUtils.ParamKeys.SCREEN_NAME, manager.getScreenName() != null ? manager.getScreenName() : "NONE");
		// what its type is
		data.put("type", String.valueOf(0));
		// the collector that wrote it
		data.put("collector", manager.getSession().getHttpClient().getId());

        FileUtils.writeMap(new File(manager.getScreenshotPath() + "/lanviza-screenshot-params." + manager.getSession().getToken() + '.' + timestamp), data);
		
		/*
         * Store viewnodes (if any)
		 */
		if (viewNode != null) {
			try {
                String viewNodePath = manager.getScreenshotPath() + "/lanviza-last-viewnode." + manager.getSession().getToken() + '.' + timestamp;
				File outputFile = new File(viewNodePath);

				Map extras = new HashMap(2);
				extras.put("seq", sequence);
				extras.put("viewNode", viewNode);

				// event type 23 carries the view node
				Event viewEvent = new Event(23, extras);

				JSONArray events = new JSONArray();
				events.put(viewEvent.toJSONObject());

				JSONObject object = new JSONObject();
				object.put("events", events);

				// Written as {"events":[...]} with one event, and sendLastScreenshot uploads this
				// text unchanged.
				FileUtils.writeString(outputFile, object.toString());

			} catch (Throwable e) {
				// absorb
			}

		}
	}
}
