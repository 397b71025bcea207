/*
 * Static helpers covering attachment checks, bitmap cropping and encoding, phone number and SIP
 * address parsing, error toasts, connectivity and notification checks, and a full data wipe.
 * Several are chained. checkAttachmentSize and isSupportedImage both go through getFileExtension
 * and isSupportedImageExtension. loadContactAvatar falls back to loadAvatar and toOvalBitmap, and
 * the null-tolerant message wrappers feed showErrorToast. flushAppData runs its cleanup in a fixed
 * order, with each step isolated so one failure does not stop the rest. Several helpers catch
 * their own exceptions and return null, an empty string, a placeholder image or the raw input
 * instead of throwing.
 */
package com.syvirix.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import apiclient.ApiErrors;
import apiclient.ApiStrings;
import backgroundservices.BackgroundService;
import app.avatar.Contact2;
import app.prefs.PreferenceStore;
import app.resources3.DrawableResources;
import app.resources3.StringIds;
import tokens.TokenStore;

import com.zalravel.persistance.DatabaseBackend;
import com.zalravel.persistance.FileBackend;
import com.zalravel.services.XmppConnectionService;
import com.syvirix.MyApplication;
import com.syvirix.activities.FlushDeviceActivity;
import com.syvirix.services.BalanceService;
import com.syvirix.services.HybridService;
import com.syvirix.services.SetDeviceFingerPrintService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.raltetra.bridge2calllibrary.model.Data;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.linphone.core.CoreService;

public class Utils {
   public static boolean checkAttachmentSize(Context context, Uri uri) {
      String scheme = uri.getScheme();
      String extension = getFileExtension(context, uri);
      // Any scheme other than content or file, and any failed lookup, leaves the size at 0, so
      // such a URI passes the size check whenever its extension is a supported image.
      long fileSize = 0L;
      long size;
      if (scheme.equals("content")) {
         try {
            try (AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
               // If the provider reports UNKNOWN_LENGTH for the asset, the file descriptor's stat
               // size is used instead.
               size = afd.getLength() != AssetFileDescriptor.UNKNOWN_LENGTH ? afd.getLength() : afd.getParcelFileDescriptor().getStatSize();
            }
         } catch (Exception e) {
            e.printStackTrace();
            size = fileSize;
         }

         fileSize = size;
      } else if (scheme.equals("file")) {
         String path = uri.getPath();

         try {
            // File.length returns 0 for a missing file rather than throwing.
            size = (new File(path)).length();
         } catch (Exception e) {
            e.printStackTrace();
            size = fileSize;
         }

         fileSize = size;
      }

      // Integer division truncates to whole megabytes. With a limit of 5, a 4.9 MB file gives 4
      // and passes, while a 5.0 MB file gives 5 and is rejected.
      long sizeMb = fileSize / 1024L / 1024L;
      // Only jpeg, jpg, jpe and png continue to the size check. Any other extension, or none, gets
      // the unsupported-type toast whatever the size.
      if (isSupportedImageExtension(extension)) {
         if (sizeMb < AppConfig.imageSizeLimitMb) {
            return true;
         } else {
            // Turns the limit into text for the format placeholder in the localized message.
            StringBuilder limitText = new StringBuilder();
            limitText.append("");
            limitText.append(AppConfig.imageSizeLimitMb);
            MyApplication.showToast(context, String.format(context.getResources().getString(StringIds.strImageSizeLimit), limitText.toString()));
            return false;
         }
      } else {
         MyApplication.showToast(context, context.getResources().getString(StringIds.strFileTypeNotSupport));
         return false;
      }
   }

   public static String bitmapToBase64(Bitmap bitmap) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // JPEG at quality 60 keeps no alpha channel. Flag 0 is Base64.DEFAULT, which wraps long
      // output into lines.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
      return Base64.encodeToString(stream.toByteArray(), 0);
   }

   public static String mergeSmsChatData(ArrayList existingList, String json) {
      Gson gson = new Gson();
      // Copying existingList leaves the caller's list untouched; items present in both inputs are
      // kept twice, since nothing removes duplicates.
      ArrayList<Data> mergedList = new ArrayList<Data>(existingList);
      List<Data> newList = new ArrayList<>();
      mergedList.addAll((ArrayList<Data>)gson.fromJson(json, (new TypeToken<ArrayList<Data>>() {
      }).getType()));
      // On API 24 and up, the merged list is sorted by ascending timestamp and then reversed, so
      // the newest item comes first. Below that, the order stays existing items followed by parsed
      // ones.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         mergedList.sort(Comparator.comparing(Data::getTimestamp));
         Collections.reverse(mergedList);
      }

      StringBuilder logText = new StringBuilder();
      logText.append("smsChatAppendListToExistingData: ");
      logText.append((new Gson()).toJson(mergedList));
      // Returns the whole merged list re-serialized, not only the newly parsed items.
      return (new Gson()).toJson(mergedList);
   }

   public static boolean isSupportedImageExtension(String extension) {
      boolean hasExtension;
      if (extension != null && !extension.equals("")) {
         hasExtension = true;
      } else {
         hasExtension = false;
      }

      // The comparison is case-sensitive, so "JPG" or "PNG" returns false.
      if (hasExtension && (extension.equals("jpeg") || extension.equals("jpg") || extension.equals("jpe") || extension.equals("png"))) {
         return true;
      } else {
         return false;
      }
   }

   public static Bitmap toCircleBitmap(Bitmap source) {
      Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();
      Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
      paint.setAntiAlias(true);
      // Clears the new bitmap to transparent, so pixels outside the circle stay see-through.
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(-12434878);
      // The radius is half the width. For a 200x100 source, the circle of radius 100 at (100, 50)
      // cuts the four corners. For a 100x200 source, the circle of radius 50 at (50, 100) drops
      // the top and bottom 50 rows.
      canvas.drawCircle((float)(source.getWidth() / 2), (float)(source.getHeight() / 2), (float)(source.getWidth() / 2), paint);
      // SRC_IN keeps source pixels only where the circle was drawn and takes the circle's alpha,
      // so the paint colour set above never shows.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(source, rect, rect, paint);
      return output;
   }

   public static Bitmap toCircleBitmapWithPadding(Bitmap source) {
      // The extra 16 px of width stay transparent on the right; the circle and the image use only
      // the left area, as wide as the source.
      Bitmap output = Bitmap.createBitmap(source.getWidth() + 16, source.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();
      Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
      paint.setAntiAlias(true);
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(-12434878);
      canvas.drawCircle((float)(source.getWidth() / 2), (float)(source.getHeight() / 2), (float)(source.getWidth() / 2), paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(source, rect, rect, paint);
      return output;
   }

   public static String addPlusPrefix(String number) {
      // "123" becomes "+123", while "" and "+123" are returned unchanged.
      if (number.length() > 0 && !number.startsWith("+")) {
         StringBuilder builder = new StringBuilder();
         builder.append("+");
         builder.append(number);
         return builder.toString();
      } else {
         return number;
      }
   }

   public static void startFlushActivity(Context context, int flushType) {
      try {
         Intent intent = new Intent(context, FlushDeviceActivity.class);
         intent.putExtra("FLUSH_TYPE", flushType);
         context.startActivity(intent);
         ((Activity)context).finish();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void flushAppData(Context context, int flushType, boolean saveFlushType) {
      // Same preference file name that buildDeviceKey reads from.
      PreferenceStore preferenceStore = new PreferenceStore(context, "HYBRID_DIALER");

      Intent stopIntent;
      try {
         // Each cleanup step has its own try block, so an exception in one still lets all later
         // steps run.
         preferenceStore.clearAll();
         (new TokenStore()).clear(context);
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         // The SIP core's accounts, auth info, call logs and proxy settings are cleared before the
         // core is stopped further down.
         MyApplication.coreContext.getCore().clearAccounts();
         MyApplication.coreContext.getCore().clearAllAuthInfo();
         MyApplication.coreContext.getCore().clearCallLogs();
         MyApplication.coreContext.getCore().clearProxyConfig();
         MyApplication.coreContext.getCore().resetLogCollection();
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         context.getSharedPreferences("encrypted.pref", 0).edit().clear().apply();
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         MyApplication.coreContext.stop();
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         DatabaseBackend.getInstance(context).clearCallLogs();
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         // The XMPP service receives a STOP action via startService, while the other five services
         // are stopped with stopService.
         stopIntent = new Intent(context, XmppConnectionService.class);
         stopIntent.setAction("STOP");
         context.startService(stopIntent);
         context.stopService(new Intent(context, CoreService.class));
         context.stopService(new Intent(context, SetDeviceFingerPrintService.class));
         context.stopService(new Intent(context, BalanceService.class));
         context.stopService(new Intent(context, HybridService.class));
         context.stopService(new Intent(context, BackgroundService.class));
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         FileBackend.deleteAllFiles();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Written after clearAll, so the flush type survives the wipe of the same store.
      if (saveFlushType) {
         preferenceStore.putInt("flushDeviceCheckInt", flushType);
      }

   }

   public static String normalizePhoneNumber(String phone, String countryIso) {
      PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

      try {
         Phonenumber.PhoneNumber number = phoneUtil.parse(phone, countryIso);
         // A number libphonenumber judges valid is returned in E.164 form without its plus, that
         // is, the country code followed by the national digits.
         if (phoneUtil.isValidNumber(number)) {
            return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164).replaceAll("\\+", "");
         }
      } catch (NumberParseException e) {
         e.printStackTrace();
      } catch(Exception e) {
         e.printStackTrace();
      }
      // Invalid or unparseable input falls back to its digits alone, with no country code added:
      // "(0) 12-34" becomes "01234".
      return phone.replaceAll("[^0-9]", "").trim();
   }

   public static String hashString(String str) {
      HashUtils hashUtils = new HashUtils();

      try {
         // Returns null if HashUtils.sha1 throws; buildDeviceKey passes that null on to its
         // caller.
         return hashUtils.sha1(str);
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   public static String buildDeviceKey(String... param) {
      PreferenceStore preferenceStore = new PreferenceStore(MyApplication.getAppContext(),"HYBRID_DIALER");
      String customerID = preferenceStore.getSecureString("CustomerID","");
      String sipUserId = preferenceStore.getSecureString("SIP_USER_ID","");
      // Without an argument the SIP user id appears twice in the input; only the first vararg is
      // read and any others are ignored.
      String fingerPrint = sipUserId;

      if (param != null && param.length > 0) {
         fingerPrint = param[0];
      }

      // A SIP id of "1001", customer "C7" and no argument give "1001|C7|1001". Missing preferences
      // read as "", so with nothing stored the input is "||".
      String inputStr = sipUserId + "|" + customerID + "|" + fingerPrint;

      return hashString(inputStr);
   }

   public static Bitmap toOvalBitmap(Bitmap sourceBitmap) {
      Bitmap ovalBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(ovalBitmap);

      Paint paint = new Paint();
      Rect rect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
      RectF rectF = new RectF(rect);
      paint.setAntiAlias(true);

      // Clear background
      canvas.drawARGB(0, 0, 0, 0);

      // Draw oval
      paint.setColor(Color.RED);
      // The oval fills the whole bitmap bounds, so a square source becomes a circle and a
      // rectangular one becomes an ellipse.
      canvas.drawOval(rectF, paint);

      // Fill oval
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(sourceBitmap, rect, rect, paint);

      // The source is recycled, so the caller must not draw or reuse it afterwards; loadAvatar
      // replaces its reference with the returned bitmap.
      sourceBitmap.recycle();
      return ovalBitmap;
   }

   public static int dpToPx(Context context, int dp) {
      // The product is truncated, not rounded: 48 dp at density 2.625 gives 126, and 5 dp at 1.5
      // gives 7.5, which becomes 7.
      return (int)((float)dp * context.getResources().getDisplayMetrics().density);
   }

   public static Bitmap centerCropSquare(Bitmap src, int targetSize) {
      int w = src.getWidth();
      int h = src.getHeight();

      // The larger ratio makes the image cover the square. For a 400x200 source and a target of
      // 100, the scale is max(0.5, 0.25) = 0.5, giving 200x100 at left -50 and top 0.
      float scale = Math.max((float) targetSize / h, (float) targetSize / w);

      float scaledW = w * scale;
      float scaledH = h * scale;
      float left = (targetSize - scaledW) / 2f;
      float top = (targetSize - scaledH) / 2f;

      RectF targetRect = new RectF(left, top, left + scaledW, top + scaledH);

      Bitmap output = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);

      // The parts of targetRect outside the output are clipped, which is what produces the centre
      // crop.
      canvas.drawBitmap(src, null, targetRect, null);

      // Recycle the original bitmap if it's no longer needed
      if (!src.isRecycled()) {
         // src is recycled, so the caller's bitmap is unusable after this call.
         src.recycle();
      }

      return output;
   }

   public static Bitmap centerCropSquarePadded(Bitmap src, int targetSize) {
      int w = src.getWidth();
      int h = src.getHeight();

      float scale = Math.max((float) targetSize / h, (float) targetSize / w);

      float scaledW = w * scale;
      float scaledH = h * scale;
      float left = (targetSize - scaledW) / 2f;
      float top = (targetSize - scaledH) / 2f;

      RectF targetRect = new RectF(left, top, left + scaledW, top + scaledH);

      // Create a bitmap 16px wider than the target size
      Bitmap output = Bitmap.createBitmap(targetSize + 16, targetSize, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);

      // The image is placed exactly as in centerCropSquare, so the extra 16 px on the right stay
      // transparent.
      canvas.drawBitmap(src, null, targetRect, null);

      // Recycle the original bitmap if it's no longer needed
      if (!src.isRecycled()) {
         src.recycle();
      }

      return output;
   }


   public static int getColorCompat(Context context, int colorResId) {
      // Context.getColor resolves themed colour resources against this context's theme and exists
      // from API 23.
      return context.getColor(colorResId);
   }

   public static String getCountryCallingCode(String phone) {
      PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

      try {
         // With an empty region, parse succeeds only for input that starts with "+" and a country
         // code, for example "+44" followed by a national number gives "44". Input without a plus
         // throws and falls back below.
         Phonenumber.PhoneNumber number = phoneUtil.parse(phone, "");
         int ret = number.getCountryCode();
         String countryCode = String.valueOf(ret);
         return countryCode.replace("+", "").trim();
      } catch (NumberParseException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The fallback returns the whole input minus its plus signs, not just a country code, so
      // "0201234" stays "0201234".
      return phone.replace("+", "").trim();
   }

   public static String getRegionCode(int digits) {
      PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
      String region = "";
      try {
         // libphonenumber gives the main region for a shared code (1 gives "US") and "ZZ" for an
         // unknown code; the empty default is returned only if the call throws.
         region = phoneUtil.getRegionCodeForCountryCode(digits);
      } catch(Exception e) {
         e.printStackTrace();
      }
      return region;
   }

   public static Bitmap getThumbnailFromFile(String filePath) {
      Bitmap thumbnail = null;
      try {
         // extractThumbnail scales and centre-crops the image to 100x100; an undecodable file or
         // any exception yields null.
         thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(filePath), 100, 100);
      } catch(Exception e) {
         e.printStackTrace();
      }
      return thumbnail;
   }

   public static String getFileExtension(Context context, Uri uri) {
      String extension = "";
      if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
         MimeTypeMap mime = MimeTypeMap.getSingleton();
         // For content URIs the extension comes from the resolver's MIME type and may be null.
         // Other URIs take it from the suffix of their path.
         extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
      } else {
         extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
      }
      return extension;
   }

   private static Bitmap loadAvatar(Context context, Contact2 contact, boolean bIsCircle) {
      Bitmap bitmap = null;
      // The note field holds an image URI here; an empty note or the literal text "null" counts as
      // no image.
      if (contact != null && !TextUtils.isEmpty(contact.getNote()) && !contact.getNote().equals("null")) {
         Uri uri = Uri.parse(contact.getNote());
         try (InputStream in = context.getContentResolver().openInputStream(uri)) {
               bitmap = BitmapFactory.decodeStream(in);
               // When bIsCircle is false the decoded image is cropped to an oval; when it is true
               // the image is returned as decoded.
               if(!bIsCircle) {
                  bitmap = Utils.toOvalBitmap(bitmap);
               }
            } catch (Exception e) {
               e.printStackTrace();
               // An exception while opening, decoding or cropping falls back to the placeholder
               // image.
               bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableResources.no_user_image);
            }

      } else {
         bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableResources.no_user_image);
      }

      return bitmap;
   }


   public static Bitmap loadContactAvatar(Context context, Contact2 contact, XmppConnectionService service, boolean bIsCircle) {
      Bitmap bitmap;
      // A contact with an email always takes the avatar-service path. Without a service, avatar
      // hash or avatar service it gets the placeholder, never the note image.
      if (contact != null && !TextUtils.isEmpty(contact.getEmail())) {
         if (service != null && contact.getAvatarHash() != null && service.getAvatarService() != null) {
            // The request is 48 dp normally and 800 dp when bIsCircle is set, converted to pixels
            // before the call.
            int size = 48;
            if(bIsCircle) {
               size = 800;
            }
            bitmap = service.getAvatarService().getContactAvatar(contact,dpToPx(context,size));
         } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableResources.no_user_image);
         }
      } else {
         bitmap = loadAvatar(context, contact, bIsCircle);
      }

      return bitmap;
   }

   public static String getUsernameFromSip(String data1) {
      // A value like "Desk" <sip:1001@host> is cut to start at "sip:", loses the prefix, then
      // loses everything from "@". After the quotes are stripped, the result is 1001.
      if (data1.contains("sip:")) {
         int index = data1.indexOf("sip:");
         data1 = data1.substring(index);

         data1 = data1.replace("<sip:", "");
         data1 = data1.replace("sip:", "");
      }

      if (data1.contains("@")) {
         data1 = data1.split("@")[0];
      }

      // The source literal is the regex \" which matches a double quote, so all quotes are
      // removed.
      return data1.replaceAll("\\\"", "");
   }

   public static Bitmap getVideoThumbnail(String videoPath) {
      try {
         // MICRO_KIND requests the small square thumbnail; createVideoThumbnail can also return
         // null for a video it cannot read.
         Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath,
                 MediaStore.Images.Thumbnails.MICRO_KIND);
         return thumbnail;
      } catch(Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   public static void showErrorToast(Context context,String message) {
      // Matching against the ApiErrors codes ignores case. A null message would throw here, and
      // the wrappers below convert null to "" before calling.
      if (message.equalsIgnoreCase(ApiErrors.ERROR_SOMETHING_WENT_WRONG)) {
         MyApplication.showToast(context, context.getString(StringIds.lbl_something_went_wrong));
      } else if (message.equalsIgnoreCase(ApiErrors.ERROR_SERVER_NOT_REACHABLE)) {
         MyApplication.showToast(context, context.getString(StringIds.lbl_ServerNotReachable));
      } else if (message.equalsIgnoreCase(ApiErrors.ERROR_CONNECTION_FAILED)) {
         MyApplication.showToast(context, context.getString(StringIds.connection_faild_TO_Connect));
      } else if (message.equalsIgnoreCase(ApiErrors.ERROR_NO_INTERNET)) {
         MyApplication.showToast(context, context.getString(StringIds.msg_internet_not_connected_message));
      } else if (message.equalsIgnoreCase(ApiErrors.ERROR_DEFAULT)) {
         MyApplication.showToast(context, context.getString(ApiStrings.error_default));
      } else if (!message.isEmpty()) {
         MyApplication.showToast(context, message);
      } else {
         MyApplication.showToast(context, context.getString(ApiStrings.error_default));
      }
   }

   public static boolean isNetworkAvailable() {
      ConnectivityManager manager =
              (ConnectivityManager) MyApplication.getAppContext().getSystemService(
                      Context.CONNECTIVITY_SERVICE);

      // Only mobile and Wi-Fi are checked, so a device connected only through Ethernet reports
      // false; a connecting network counts as available.
      NetworkInfo mobileInfo = manager
              .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      NetworkInfo wifiInfo = manager
              .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

      boolean isAvailable = false;
      if (mobileInfo != null && mobileInfo.isConnectedOrConnecting()
              || wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
         isAvailable = true;
      }
      return isAvailable;
   }



   @SuppressLint("WrongConstant")
   public static boolean isNotificationAllowed(Context context) {
      boolean isNotificationAllowed = false;
      AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      ApplicationInfo appInfo = context.getApplicationInfo();
      String packageName = context.getApplicationContext().getPackageName();
      int appUid = appInfo.uid;
      try {
         Class<?> appOpsClass = null;
         // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection. If either lookup or
         // the call fails, the empty catch leaves the result false.
         appOpsClass = Class.forName(AppOpsManager.class.getName());
         Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE,
                 Integer.TYPE, String.class);
         // The argument to get is ignored because the field is static.
         Integer opPostNotification = (int) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);

         int mode = -1;
         mode = (int) checkOpNoThrowMethod.invoke(appOpsManager,opPostNotification,appUid, packageName);
         // Mode 0 is AppOpsManager.MODE_ALLOWED; any other mode counts as not allowed.
         if (mode == 0)
            isNotificationAllowed = true;
      } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException e) {
      }
      return isNotificationAllowed;
   }
   public static String stripPlus(String phone) {
      if (phone.length() > 0) {
         // Removes every "+", not only a leading one: "+1+2" becomes "12".
         return phone.replace("+", "");
      }
      return phone;
   }

   /** A number as the app shows it: with a leading "+". */
   public static String formatNumber(String number) {
      return addPlusPrefix(number);
   }

   public static String formatPhoneNumber(String number) {
      // Gives the same result as formatNumber.
      return addPlusPrefix(number);
   }

   /** The digits of a shown number, as they go into a jid or a dial string. */
   public static String normalizeNumber(String number) {
      // null gives ""; "+1 (800) 12" becomes "180012".
      return number == null ? "" : number.replaceAll("[^0-9]", "");
   }

   /** True when uri names a jpeg or png image, the types the avatar crop accepts. */
   public static boolean isSupportedImage(Context context, Uri uri) {
      return uri != null && isSupportedImageExtension(getFileExtension(context, uri));
   }

   public static boolean isImageUri(Context context, Uri uri) {
      // Alias of isSupportedImage.
      return isSupportedImage(context, uri);
   }

   public static boolean isInternetAvailable() {
      // Alias of isNetworkAvailable.
      return isNetworkAvailable();
   }

   public static void showErrorMessage(Context context, String message) {
      // A null message becomes "", which showErrorToast turns into the default error text.
      showErrorToast(context, message == null ? "" : message);
   }

   public static void showFailure(Context context, String message) {
      // Behaves the same as showErrorMessage.
      showErrorToast(context, message == null ? "" : message);
   }

   public static void logScreenView(String event, String screenName, String className) {
      // Passes the same three arguments to AnalyticsKt.logScreenView.
      AnalyticsKt.logScreenView(event, screenName, className);
   }

   /**
    * Unlike the other helpers this is an instance method, so it needs a Utils object. It returns
    * -1, 0 or 1 for remote below, equal to or above local.
    */
   public int compareVersions(String remoteVersion, String localVersion) {
      String[] array1 = remoteVersion.split("\\.");
      String[] array2 = localVersion.split("\\.");

      int i = 0;

      // Find the shortest array
      int limit = Math.min(array1.length, array2.length);

      // Compare each major, minor, patch
      while (i < limit && array1[i].equals(array2[i])) {
         i++;
      }

      if (i < limit && i < array2.length) {
         // Numeric comparison puts "1.2.10" above "1.2.9", so the result is 1.
         return Integer.signum(Integer.valueOf(array1[i]).compareTo(Integer.valueOf(array2[i])));
      } else {
         // When one version is a prefix of the other, the longer one is greater: "1.2" against
         // "1.2.0" gives -1.
         return Integer.signum(array1.length - array2.length);
      }
   }
}
