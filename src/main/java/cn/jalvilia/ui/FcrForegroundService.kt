/*
 * Each start command moves the service to the foreground with a low-importance ongoing
 * notification; destroying the service removes the notification.
 */
package cn.jalvilia.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import io.agora.core.common.log.LogX

/**
 * Keeps the meeting running while the app is in the background (camera or screen capture): a
 * foreground service with one ongoing notification.
 */
class FcrForegroundService : Service() {

    companion object {
        private const val TAG = "FcrForegroundService"
        private const val CHANNEL_ID = "fcr_meeting_channel"
        private const val NOTIFICATION_ID = 0x1f1
    }

    /**
     * Started only, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogX.i(TAG, "start foreground")
        // Repeated start commands re-post under the same notification id, so only one notification
        // shows.
        startForeground(NOTIFICATION_ID, buildNotification())
        // If the system kills the service, it is not restarted until something starts it again.
        return START_NOT_STICKY
    }

    private fun buildNotification(): Notification {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from Android 8.0 (API 26); creating a channel that already exists adds no
        // second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.fcr_foreground_service_channel),
                NotificationManager.IMPORTANCE_LOW
            )
            manager.createNotificationChannel(channel)
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.fcr_foreground_service_text))
            .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_sys_warning)
            .setOngoing(true)
            .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the notification along with the foreground state.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }
}
