/*
 * Builds and posts app notifications that open MenuActivity with the title and message as extras.
 * A process-wide singleton holds the context first passed to getInstance. displayNotification
 * creates the builder, attaches the tap intent only for pop-up notifications, registers the
 * channel on Android 8 and later, and posts under a fixed id.
 */
package com.selnenor.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selnenor.MenuActivity;
import com.selnenor.R;

public class MyNotificationManager
{
    public static final String TAG = "MyNotificationManager";
    private static final String CHANNEL_ID = "my_rider_01";// The id of the channel.
    private static final String CHANNEL_NAME = "myRider";// The user-visible name of the channel.
    private static final String CHANNEL_DESCRIPTION = "my rider desc";// The user-visible description of the channel.
    private static MyNotificationManager mInstance;
    private Context mCtx;

    private MyNotificationManager(Context context)
    {
        mCtx = context;
    }

    /**
     * Synchronized so concurrent first calls create one instance; later calls ignore their context
     * argument and keep the first one.
     */
    public static synchronized MyNotificationManager getInstance(Context context)
    {
        if (mInstance == null)
        {
            mInstance = new MyNotificationManager(context);
        }
        return mInstance;
    }

    public void displayNotification(String title, String body, String extras, boolean isPopUp)
    {
        Intent intent = new Intent(mCtx, MenuActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", body);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ONE_SHOT lets the intent be sent only once. All notifications share request code 1,
        // so FLAG_UPDATE_CURRENT gives the pending intent this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(mCtx,
                1,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id comes from a string resource, and the same id is used both for the
        // builder and for the channel created below.
        String notificationChannelId = mCtx.getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mCtx, notificationChannelId)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher);

        // With isPopUp false no content intent is set, so tapping the notification opens no
        // screen.
        if (isPopUp)
        {
            builder.setContentIntent(pendingIntent);
        }

        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Registering an id that already exists does not reset the importance the user chose,
            // so this runs on every call without changing user settings.
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, CHANNEL_NAME, importance);

            // Configure the notification channel.
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            builder.setColor(mCtx.getResources().getColor(R.color.colorPrimaryDark));
        }

        if (notificationManager != null)
        {
            // The fixed id 1 means each new notification replaces the one still shown.
            notificationManager.notify(1, builder.build());
        }
    }
}
