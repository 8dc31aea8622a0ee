/*
 * Checks whether a video file is at least 10 MB, and compresses it with VideoSlimmer at a fixed
 * size and bitrate. compress logs the source's width, height, bitrate and size, starts the
 * conversion, and on a successful finish calls the caller's CompressDone and then logs the same
 * metadata for the output file. Each metadata helper opens its own MediaMetadataRetriever and
 * frees it through release.
 */
package com.selnenor.ui.video.compress;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;
import android.util.Log;

import com.prilavia.videoslimmer.VideoSlimmer;

import java.io.File;
import java.io.IOException;

public class CompressVideoZ {
  public static final String TAG = "CompressVideoZ";

  /**
   * 文件不小于 10Mb 时, 压缩
   *
   * @param ctx      Context
   * @param filePath 待压缩文件路径
   * @return boolean, 是否需要压缩
   */
  public static boolean isFileNeedToCompress(Context ctx, String filePath) {
    // File.length() yields 0 for a missing path, so a nonexistent file reports 0 MB and is not
    // compressed.
    long length = new File(filePath).length();
    // Divides as double so fractions survive: 15,728,640 bytes gives exactly 15.0, while
    // 10,485,759 bytes gives just under 10.0 and is skipped.
    double sizeInMB = (double) length / 1024 / 1024;
    Log.v(TAG, "file length:" + Formatter.formatFileSize(ctx, length));
    Log.v(TAG, "file length sizeInMB:" + sizeInMB);
    // The boundary is inclusive: exactly 10,485,760 bytes (10.0 MB) returns true.
    if (sizeInMB < 10) {
      Log.v(TAG, "no need to compress");
      return false;
    } else {
      Log.v(TAG, "need to compress");
      return true;
    }
  }


  /**
   * 使用 VideoSlimmer 压缩视频
   *
   * @param srcFile    待压缩文件路径
   * @param outputFile 转换后的文件路径
   * @param ctx        context
   * @param cb         回调
   */
  public static void compress(final String srcFile, final String outputFile
      , final Context ctx, final CompressDone cb) {
    // Runs before the conversion starts, so an unreadable source path fails here in setDataSource
    // before VideoSlimmer is ever called.
    beforeCompress(ctx, srcFile);

    // The output dimensions and bitrate are fixed here, whatever the source values logged just
    // before.
    VideoSlimmer.convertVideo(srcFile, outputFile,
        700, //  宽度
        1260,  // 高度
        2160000,  // ビットレート
        new VideoSlimmer.ProgressListener() {
          @Override
          public void onStart() {
            Log.v(TAG, "onStart");
          }

          @Override
          public void onFinish(boolean success) {
            Log.v(TAG, "onFinish" + success);

            // cb fires only on success and before the output metadata is logged; a failed
            // conversion is only logged.
            if (success) {   // 压缩成功, 通知一下, 输出压缩后的信息
              cb.compressOK();

              afterCompressFile(ctx, outputFile);
            }
          }

          @Override
          public void onProgress(float percent) {
            // 返回压缩的进度  percent
            Log.v(TAG, "percent compress" + String.valueOf(percent) + "%");
          }
        });

  }

  public static void beforeCompress(Context ctx, String srcPath) {
    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
    mediaMetadataRetriever.setDataSource(srcPath);

    // extractMetadata returns null for a missing key, and string concatenation prints that as the
    // text null instead of failing.
    String debugInfo = "outputPath:" + srcPath + "\n" +
        "width:" + mediaMetadataRetriever.extractMetadata(
        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + "\n" +
        "height:" + mediaMetadataRetriever.extractMetadata(
        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) + "\n" +
        "bitrate:" + mediaMetadataRetriever.extractMetadata(
        MediaMetadataRetriever.METADATA_KEY_BITRATE) + "\n" +
        "fileSize:" +
        Formatter.formatFileSize(ctx, new File(srcPath).length());
    Log.v(TAG, "before  compress::" + debugInfo);
    // Released only after the string is built, since each extractMetadata call needs the retriever
    // still open.
    release(mediaMetadataRetriever);
  }

  public static void afterCompressFile(Context ctx, String outPutPath) {
    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
    mediaMetadataRetriever.setDataSource(outPutPath);

    String debugInfo =  "outputPath:" + outPutPath + "\n" +
        "width:" + mediaMetadataRetriever.extractMetadata(
        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + "\n" +
        "height:" + mediaMetadataRetriever.extractMetadata(
        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) + "\n" +
        "bitrate:" + mediaMetadataRetriever.extractMetadata(
        MediaMetadataRetriever.METADATA_KEY_BITRATE) + "\n" +
        "fileSize:"
        + Formatter.formatFileSize(ctx,
        new File(outPutPath).length());
    Log.v(TAG, "before after compress::" + debugInfo);
    release(mediaMetadataRetriever);
  }

  /**
   * Frees the retriever's native resources once its metadata has been read.
   */
  private static void release(MediaMetadataRetriever mediaMetadataRetriever) {
    try {
      mediaMetadataRetriever.release();
    } catch (IOException ignored) {
      // the metadata has been read already
    }
  }


  /**
   * A single callback with no arguments; compress invokes it only when the conversion reports
   * success.
   */
  public interface CompressDone {
    void compressOK();
  }
}
