/*
 * Turns incoming push intents into system notifications. onMessageReceived reads the intent
 * extras, uses Gson to parse a JSON payload into GCMessageVo and passes it to handleMessage. That
 * method picks the text by action and calls either showNotification, whose tap opens a post's
 * image pager over a back stack, or showTextNotification, whose tap opens the main activity. Both
 * fill a NotificationCompat builder. They post it at once, or, when there is a thumbnail URL, load
 * the image with Picasso on the main thread and post from the load callback. Targets wait in the
 * shared pendingTargets set until that callback fires.
 */
package com.weldedor.droid90lib.service

import app.logging.Logger
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.support.v4.app.NotificationCompat
import android.support.v4.app.TaskStackBuilder
import android.text.TextUtils
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.weldedor.droid90free.R
import com.weldedor.droid90lib.ResultsFeedListActivity
import com.weldedor.droid90lib.ResultsImagePagerActivity
import com.weldedor.droid90lib.analytics.ErrorReport
import com.weldedor.droid90lib.backup.AppPreferences
import com.weldedor.droid90lib.model.DayNotesPost
import com.weldedor.gcm.GCMessageVo
import com.weldedor.util.AppConfigHolder
import java.io.Serializable

class GcmNotifier(val context: Context, private val analyticsService: EventReporter) {
  /**
   * TAG is used only as the source label in ErrorReport; the Logger calls don't use it.
   */
  private val TAG = "NotificationService"

  /**
   * The set sits in the companion so every GcmNotifier instance shares it, and so does
   * NotificationTarget, which is a nested class with no outer instance.
   */
  companion object {
    // Picasso holds targets weakly, so pending ones are kept here until their load finishes.
    private val pendingTargets = HashSet<Target>()
  }

  /**
   * A non-empty payload wins over message. Message alone gives a plain text notification. When
   * both are empty nothing is shown and an error is reported.
   */
  fun onMessageReceived(intent: Intent) {
    val message = intent.getStringExtra("message")
    val payload = intent.getStringExtra("payload")
    Logger.warn("Received message: $message")
    Logger.warn("Received payload: $payload")
    if (!TextUtils.isEmpty(payload)) {
      try {
        val gcMessageVo: GCMessageVo = Gson().fromJson(payload, GCMessageVo::class.java)
        handleMessage(gcMessageVo)
      } catch (e: Exception) {
        // The try also wraps handleMessage, so an exception while building a notification is
        // reported under the same parse error text.
        analyticsService.reportError(ErrorReport(TAG, "can't parse payload", e))
      }
    } else if (!TextUtils.isEmpty(message)) {
      // The !! cannot fail here, because TextUtils.isEmpty returns true for null and that case was
      // already ruled out.
      logMessage(message!!)
      showTextNotification(message, null)
    } else {
      analyticsService.reportError(ErrorReport(TAG, "Both message and payload are empty"))
    }
  }

  private fun handleMessage(gcMessageVo: GCMessageVo) {
    val notificationContent = StringBuilder()
    // The three social actions format a string resource with this nickname, and "Someone" stands
    // in when the payload has none.
    val reviewerNickname = if (gcMessageVo.reviewerNickname != null) gcMessageVo.reviewerNickname else "Someone"
    // A null action becomes an empty string, which matches no branch and is only logged as
    // invalid.
    val action = if (gcMessageVo.action != null) gcMessageVo.action else ""
    when (action) {
      "like" -> {
        notificationContent.append(context.getString(R.string.notification_props, reviewerNickname))

        showNotification(gcMessageVo, notificationContent)
      }
      "share" -> {
        notificationContent.append(context.getString(R.string.notification_share, reviewerNickname))
        showNotification(gcMessageVo, notificationContent)
      }
      "comment" -> {
        notificationContent.append(context.getString(R.string.notification_comment, reviewerNickname))
        showNotification(gcMessageVo, notificationContent)
      }
      "genericMessage" -> {
        // A null message leaves the text empty, and the empty text notification is still posted.
        if (gcMessageVo.message != null) {
          notificationContent.append(gcMessageVo.message)
        }

        val stringBuilder = notificationContent.toString()
        showTextNotification(stringBuilder, gcMessageVo.reviewerThumbnailServingUrl)
      }
      "admin3234" -> {
        val appPreferences = AppPreferences(context)
        notificationContent.append("Message to admin:").append(gcMessageVo.message)
        // The text is shown as a notification only when the stored isModeratorBeta flag is set;
        // otherwise it only goes to the log.
        if (appPreferences.isModeratorBeta) {
          val stringBuilder = notificationContent.toString()
          showTextNotification(stringBuilder, gcMessageVo.reviewerThumbnailServingUrl)
        } else {
          logMessage(notificationContent.toString())
        }
      }
      else -> Logger.warn("Invalid action: $action")
    }
  }

  /**
   * Builds a notification whose tap opens ResultsImagePagerActivity for the post named by postId
   * and userId, carried as a DayNotesPost.
   */
  private fun showNotification(gcMessageVo: GCMessageVo, stringBuilder: StringBuilder) {
    val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val notificationBuilder = NotificationCompat.Builder(context)
    val resultIntent = Intent(context, ResultsImagePagerActivity::class.java)
    val dayNotesPost = DayNotesPost()
    dayNotesPost.setPostId(gcMessageVo.postId)
    dayNotesPost.setUserId(gcMessageVo.userId)
    // The cast selects the Serializable overload of putExtra, so the post travels as a
    // Serializable extra under the key dayNotesPost.
    resultIntent.putExtra("dayNotesPost", dayNotesPost as Serializable)

    // With the declared parent activities of the main activity and of ResultsFeedListActivity
    // below the pager, Back from the pager moves through them instead of leaving the app.
    val stackBuilder = TaskStackBuilder.create(context)
    stackBuilder.addParentStack(AppConfigHolder.getConfiguration().getMainActivityClass())
    stackBuilder.addParentStack(ResultsFeedListActivity::class.java)
    stackBuilder.addNextIntent(resultIntent)
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent on every call and
    // overwrites its extras with the newest post.
    val resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    Logger.warn("Content title: $stringBuilder")
    notificationBuilder.setContentIntent(resultPendingIntent)
        .setContentTitle(context.getString(R.string.app_name))
        .setSmallIcon(R.drawable.notification_icon_small)
        .setAutoCancel(true)
        .setContentText(stringBuilder)
    // A server-supplied time, when present, is shown instead of the time the message arrived.
    if (gcMessageVo.`when` != null) {
      notificationBuilder.setWhen(gcMessageVo.`when`!!.toLong())
    } else {
      notificationBuilder.setWhen(System.currentTimeMillis())
    }
    val thumbnailServingUrl = gcMessageVo.reviewerThumbnailServingUrl

    // A null or empty URL skips the image load and posts right away.
    if (thumbnailServingUrl != null && thumbnailServingUrl != "") {
      // Picasso requires into to be called on the main thread, so the load is posted to the main
      // looper.
      Handler(Looper.getMainLooper()).post {
        Picasso.with(context)
            .load(thumbnailServingUrl)
            .into(object : Target {
              // Registering the anonymous target keeps it strongly reachable until a callback
              // removes it; otherwise it could be collected and no notification would be posted.
              init { pendingTargets.add(this) }

              override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                pendingTargets.remove(this)
                Logger.warn("Success response: $thumbnailServingUrl")
                notificationBuilder.setLargeIcon(bitmap)
                val notification = notificationBuilder.build()
                // Every notification here uses id 0, so each one replaces the one shown before it.
                mNotificationManager.notify(0, notification)
              }

              // A failed image load still posts the notification, just without a large icon.
              override fun onBitmapFailed(errorDrawable: Drawable?) {
                pendingTargets.remove(this)
                val notification = notificationBuilder.build()
                mNotificationManager.notify(0, notification)
              }

              override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

              }
            })
      }
    } else {
      mNotificationManager.notify(0, notificationBuilder.build())
    }
  }

  /**
   * Follows the same flow as showNotification, but a tap opens the main activity through request
   * code 23423, and exceptions while building are reported instead of thrown.
   */
  private fun showTextNotification(message: String, reviewerThumbnailServingUrl: String?) {
    val mBuilder = NotificationCompat.Builder(context)
    val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    try {
      val resultIntent = Intent(context, AppConfigHolder.getConfiguration().getMainActivityClass())
      val resultPendingIntent = PendingIntent.getActivity(context, 23423, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

      mBuilder.setContentIntent(resultPendingIntent)
          .setContentTitle(context.getString(R.string.app_name))
          .setSmallIcon(R.drawable.notification_icon_small)
          .setAutoCancel(true)
          .setContentText(message)

      // Only the setup sits inside the try; the Picasso callbacks run later, outside it.
      if (reviewerThumbnailServingUrl != null && !reviewerThumbnailServingUrl.isEmpty()) {
        Handler(Looper.getMainLooper()).post {
          Picasso.with(context)
              .load(reviewerThumbnailServingUrl)
              .into(NotificationTarget(reviewerThumbnailServingUrl, mBuilder, mNotificationManager))
        }
      } else {
        mNotificationManager.notify(0, mBuilder.build())
      }
    } catch (e: Exception) {
      analyticsService.reportError(ErrorReport(TAG, "generateNewNotification,text", e))
    }

  }

  fun logMessage(message: String) {
    Logger.warn(message)
  }

  /**
   * A named form of the anonymous target in showNotification; url is used only for logging.
   */
  private class NotificationTarget(private val url: String?, private val mBuilder: NotificationCompat.Builder, private val mNotificationManager: NotificationManager) : Target {
    init { pendingTargets.add(this) }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
      pendingTargets.remove(this)
      Logger.warn("Success response: " + url!!)
      mBuilder.setLargeIcon(bitmap)
      val notification = mBuilder.build()
      mNotificationManager.notify(0, notification)
    }

    override fun onBitmapFailed(errorDrawable: Drawable?) {
      pendingTargets.remove(this)
      val notification = mBuilder.build()
      mNotificationManager.notify(0, notification)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

    }
  }
}
