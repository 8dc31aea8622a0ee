/*
 * Handles Firebase Cloud Messaging callbacks: each new registration token is stored through
 * LocalStorageFile, and incoming data messages become system notifications through the shared
 * MyNotificationManager. Only the data payload is read. A message is shown unless its
 * notification_type is "offer" in any letter case, always with the same fixed title and the
 * payload's message value as the body. A private helper builds a notification whose sound or
 * vibration follows the ringer mode, and NotificationModel is a serializable holder for
 * notification fields.
 */
package com.selnenor.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selnenor.MenuActivity;
import com.selnenor.preferences.LocalStorageFile;

import java.io.Serializable;

public class CustomFireBaseMessaging extends FirebaseMessagingService
{
    public static final String TAG = "CustomFireBaseMessaging";
    /**
     * Fixed id, so each notification posted by generateNotification replaces the previous one
     * instead of stacking.
     */
    int MESSAGE_NOTIFICATION_ID = 1000;
    String message;
    String title;
    String type;

    @Override
    public void onNewToken(@NonNull final String newToken)
    {
        //Called when the FCM registration token is generated or updated.
        Log.v(TAG, "new token:" + newToken);
        // Persists the token so other code can read it from LocalStorageFile.
        LocalStorageFile.INSTANCE.saveDeviceToken(newToken);

        super.onNewToken(newToken);
    }

    @Override
    public void onMessageReceived(@NonNull final RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);

        Log.v(TAG, "noti" + remoteMessage.getData().toString());

        //getting the title and the body
        if (remoteMessage.getData().size() > 0)
        {
            // Data messages without a notification_type key are always shown; messages with an
            // empty data map never reach this check and show nothing.
            if (!remoteMessage.getData().containsKey("notification_type"))
            {
                MyNotificationManager.getInstance(CustomFireBaseMessaging.this)
                        .displayNotification("Alex and Sam",
                                remoteMessage.getData().get("message"),
                                "",
                                true);
            }
            else if (!remoteMessage.getData().get("notification_type").equalsIgnoreCase("offer"))
            {
                // Typed messages are shown for every type except "offer", compared ignoring case,
                // e.g. "OFFER" is dropped and "update" is shown. The body is the message value,
                // which is null when that key is absent.
                MyNotificationManager.getInstance(CustomFireBaseMessaging.this)
                        .displayNotification("Alex and Sam",
                                remoteMessage.getData().get("message"),
                                "",
                                true);
            }
        }
    }

    /**
     * Builds a notification without a channel id. smallIcon is the small-icon resource id, so
     * it must name a drawable.
     */
    private void generateNotification(String title, String body, int smallIcon)
    {
        Context context = getApplicationContext();
        Intent notificationIntent = new Intent(context, MenuActivity.class);
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("message", body);

        // A fixed request code with FLAG_UPDATE_CURRENT means one shared pending intent whose
        // title and message extras are overwritten by the latest notification.
        int requestCode = 110011;
        // SINGLE_TOP reuses a MenuActivity already at the top of its task, delivering the intent
        // through onNewIntent instead of creating a new instance.
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(smallIcon).setContentTitle(title).setContentText(body);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(true);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();

        // A normal ringer plays the default sound and vibrate mode vibrates; any other mode,
        // silent included, falls to the default branch and also requests sound.
        switch (ringerMode)
        {
            case AudioManager.RINGER_MODE_NORMAL:
                builder.setDefaults(Notification.DEFAULT_SOUND);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                break;
            default:
                builder.setDefaults(Notification.DEFAULT_SOUND);
                break;
        }


        nm.notify(MESSAGE_NOTIFICATION_ID, builder.build());

    }

    /**
     * Serializable holder with one private String field per notification attribute, is_read and
     * created_on included, each exposed through a getter and a setter; it does no parsing or
     * validation.
     */
    public class NotificationModel implements Serializable
    {
        private String id;
        private String notification_type;
        private String update_type;
        private String message;
        private String delivered_to;
        private String notification_image;
        private String created_by;
        private String created_on;
        private String is_read;
        private String user_id;

        public String getId()
        {
            return id;
        }

        public String getNotification_type()
        {
            return notification_type;
        }

        public String getUpdate_type()
        {
            return update_type;
        }

        public String getMessage()
        {
            return message;
        }

        public String getDelivered_to()
        {
            return delivered_to;
        }

        public String getNotification_image()
        {
            return notification_image;
        }

        public String getCreated_by()
        {
            return created_by;
        }

        public String getCreated_on()
        {
            return created_on;
        }

        public String getIs_read()
        {
            return is_read;
        }

        public String getUser_id()
        {
            return user_id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public void setNotification_type(String notification_type)
        {
            this.notification_type = notification_type;
        }

        public void setUpdate_type(String update_type)
        {
            this.update_type = update_type;
        }

        public void setMessage(String message)
        {
            this.message = message;
        }

        public void setDelivered_to(String delivered_to)
        {
            this.delivered_to = delivered_to;
        }

        public void setNotification_image(String notification_image)
        {
            this.notification_image = notification_image;
        }

        public void setCreated_by(String created_by)
        {
            this.created_by = created_by;
        }

        public void setCreated_on(String created_on)
        {
            this.created_on = created_on;
        }

        public void setIs_read(String is_read)
        {
            this.is_read = is_read;
        }

        public void setUser_id(String user_id)
        {
            this.user_id = user_id;
        }
    }
}
