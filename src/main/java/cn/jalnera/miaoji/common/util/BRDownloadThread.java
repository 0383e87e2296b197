/*
 * Downloads one URL into a local file on its own thread, resuming from an offset through an HTTP
 * Range header, and reports progress to Listenner callbacks as a numeric status plus string
 * arguments (0 error, 1 speed, 2 success, 3 length, 4 stopped). Builder collects the URL, params,
 * headers, save path and listeners, and build() links itself to a new thread that reads and writes
 * its fields. run() drives downloadFile: check the directory, HEAD for the remote length,
 * optionally rename, open the file, pick the seek position, send the GET and copy the body in
 * saveData. While copying, DaemonThead calls changeSpeed at a fixed interval. exit() raises a flag
 * that saveData checks between chunks, which turns the outcome into a stop callback instead of
 * success.
 */
package cn.jalnera.miaoji.common.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * 用法：使用 BRDownloadThread.start() 来开启线程下载
 */

public class BRDownloadThread extends Thread {

    /**
     * Static, yet every constructor call assigns a new OkHttpClient here, so all instances use
     * whichever client was created last.
     */
    private static OkHttpClient mClient;
    /**
     * Set by exit() from another thread and read by the saveData loop after each chunk, hence
     * volatile.
     */
    private volatile boolean isExit = false;

    /**
     * Created in the constructor but started only in downloadFile after a successful response;
     * run's finally block clears it on every way out.
     */
    private DaemonThead mDaemonMsgThread;
    private BRDownloadThread.Builder mBuilder;
    private Call mCall;

    /**
     * Set just before the daemon starts, so changeSpeed reports elapsed milliseconds of the copy
     * phase only.
     */
    private long mStartTime = 0;


    /**
     * Counts bytes written by this run only; reported progress adds mStartOffset, e.g. offset 400
     * plus 600 new bytes reports 1000.
     */
    private long mDownloadLength;//记录本次下载的总长度

    /**
     * 缓冲池大小
     */
    private final int MAX_BUFF_SIZE = 1024 * 4;

    /**
     * Only Builder.build() can create an instance, and it assigns mBuilder after this returns, so
     * nothing here may touch mBuilder.
     */
    private BRDownloadThread() {
        mClient = new OkHttpClient();
        if (mDaemonMsgThread == null) {
            mDaemonMsgThread = new DaemonThead();
            mDaemonMsgThread.isRunning = true;
        }
    }

    /**
     * Does not cancel the HTTP call; it takes effect once the current read returns, and the
     * download then ends with status 4 instead of 2.
     */
    public synchronized void exit() {
        isExit = true;
    }

    @Override
    public void run() {
        // The thread is created without a Runnable, so this call does nothing.
        super.run();
        try {
            downloadFile();
        } catch (Exception e) {
            // Any exception thrown while downloading, I/O or runtime, ends up as status 0;
            // getMessage() may be null.
            mBuilder.mErrorListenner.onChanged(0, mBuilder.mSavePath, e.getMessage());
        } finally {
            // Clearing the flag lets the daemon loop end after its current sleep; if the daemon
            // was never started it has no effect.
            if (mDaemonMsgThread != null) {
                mDaemonMsgThread.isRunning = false;
                mDaemonMsgThread = null;
            }
        }
    }

    /**
     * 自动改名
     *
     * @param file_length 网络文件长度
     */
    private void autoChangeFileName(long file_length) {
        // Renames only when the existing file already matches the remote length, i.e. a finished
        // copy; a shorter file keeps its path so it can be resumed. With a length of -1 no file
        // matches.
        File file = new File(mBuilder.mSavePath);
        if (file != null && file.exists() && file.length() == file_length) {
            String savePath = mBuilder.mSavePath;
            // prefix stops before the last dot. For "/a/b.apk" prefix is "/a/b" and the new name is
            // "/a/b(date)" followed by ".apk"; a file name without a dot gets the date appended.
            int dot = savePath.lastIndexOf(".");
            // A last dot at or before the last separator lies in a directory name, e.g. "/a.b/c"
            // gives dot 2 and separator 4, so the date goes after "c".
            if (dot <= savePath.lastIndexOf(File.separator)) {
                dot = savePath.length();
            }
            String prefix = savePath.substring(0, dot);
            String rearfix = savePath.substring(dot);
            String newName = prefix + "(" + (new Date(System.currentTimeMillis())).toLocaleString() + ")" + rearfix;
            // Written back into the shared builder, so the following steps and later callbacks use
            // the new path.
            mBuilder.mSavePath = newName;
        }
    }

    /**
     * 核查文件目录是否存在，不存在则创建，目录可用时返回true
     */
    private boolean chekDirectory() {
        String directory = mBuilder.mSavePath;
        // Keeps everything up to and including the last separator, e.g. "/a/b.apk" gives "/a/".
        directory = directory.substring(0, directory.lastIndexOf(File.separator) + 1);
        File file = new File(directory);
        if (file != null && file.exists()) {
            return true;
        }
        // The directory is absent at this point, so the result is that of mkdirs(), false when
        // creation fails.
        return ((file != null && file.exists()) || file.mkdirs());
    }

    /**
     * 下载过程
     */
    private void downloadFile() throws IOException {
        //创建文件地址
        if (!chekDirectory()) {
            mBuilder.mErrorListenner.onChanged(0, mBuilder.mSavePath, "directory create failed!");
            return;
        }
        //获取文件长度
        mBuilder.mFileAllLength = getNetFileSize();

        //自动改名，当同名文件已经存在且长度与网络文件长度相同时
        if (mBuilder.isAutoRename) {
            autoChangeFileName(mBuilder.mFileAllLength);
        }

        File file;
        RandomAccessFile randomAccessFile;

        //获取原文件
        file = new File(mBuilder.mSavePath);
        // Mode "rw" creates the file when absent, so from here a new file exists with length 0.
        randomAccessFile = new RandomAccessFile(file, "rw");

        //文件已经下载完成（走完流程的文件已经被加满设定的总长度）
        if (randomAccessFile != null && randomAccessFile.length() == mBuilder.mFileAllLength && mBuilder.mFileAllLength != 0) {
            randomAccessFile.close();
            mBuilder.mSuccessListenner.onChanged(2, mBuilder.mSavePath, mBuilder.mFileAllLength + "");
            return;
        }
        //文件未下载或断开（本不存在的文件走完流程但是长度仍然是0的文件应该被重新下载）
        if (randomAccessFile != null && randomAccessFile.length() != 0) {
            if (mBuilder.mStartOffset > 0 && mBuilder.mStartOffset < randomAccessFile.length()) {
                randomAccessFile.seek(mBuilder.mStartOffset);
            } else {
                //否则从文件最后一个字节处续传
                randomAccessFile.seek(randomAccessFile.length() - 1);
                mBuilder.mStartOffset = randomAccessFile.length() - 1;
            }
        }

        //开始创建下载链接
        callRequest(this.mBuilder.mStartOffset);

        if (mCall == null) {
            randomAccessFile.close();
            mBuilder.mErrorListenner.onChanged(0, mBuilder.mSavePath, "CONNECTION ERROR!");
            return;
        }

        // Blocks this thread; an IOException goes up to run()'s catch and becomes status 0.
        Response response = mCall.execute();

        //判断是否连接上
        if (!response.isSuccessful()) {
            response.close();
            randomAccessFile.close();
            mBuilder.mErrorListenner.onChanged(0, mBuilder.mSavePath, "CONNECTION ERROR!");
        } else {
            // A 200 reply to a ranged request carries the whole file, so writing restarts at 0.
            if (response.code() != 206 && mBuilder.mStartOffset > 0) {
                randomAccessFile.seek(0);
                mBuilder.mStartOffset = 0;
            }
            // Status 3 before copying, with the total and the bytes already held.
            mBuilder.mLengthChangeListenner.onChanged(3, mBuilder.mFileAllLength + "", (this.mBuilder.mStartOffset + mDownloadLength) + "");


            mStartTime = System.currentTimeMillis();
            // A Thread can be started once only, so each instance performs a single download.
            mDaemonMsgThread.start();

            //输入流写入文件流的过程
            if (saveData(response.body().byteStream(), new FileOutputStream(randomAccessFile.getFD()))) {
                mBuilder.mSuccessListenner.onChanged(2, mBuilder.mSavePath, mBuilder.mFileAllLength + "");
            } else {
                mBuilder.mStopListenner.onChanged(4, mBuilder.mSavePath, mBuilder.mFileAllLength + "", (this.mBuilder.mStartOffset + mDownloadLength) + "");
            }
            //下载无论成功失败都执行
            mBuilder.mLengthChangeListenner.onChanged(3, mBuilder.mFileAllLength + "", (this.mBuilder.mStartOffset + mDownloadLength) + "");
        }

    }


    /**
     * 获取网络文件大小，获取失败时返回-1
     */
    private long getNetFileSize() throws IOException {
        long temFileSize = -1;
        // Same headers and URL as the GET, with the default Range "bytes=0-".
        Request.Builder builder = getRequestBuilder(0);
        Request request = builder.head().build();
        Call call = mClient.newCall(request);
        if (call == null) {
            mBuilder.mErrorListenner.onChanged(0, mBuilder.mSavePath, "CONNECTION ERROR,Get File Size!");
            return temFileSize;
        }
        Response response = call.execute();
        // Returning -1 here does not stop downloadFile, which goes on to the GET with a total of
        // -1.
        if (!response.isSuccessful()) {
            response.close();
            mBuilder.mErrorListenner.onChanged(0, mBuilder.mSavePath, "CONNECTION ERROR,Get File Size!");
            return temFileSize;
        }

        Headers headers = response.headers();

        try {
            //获取网络端长度
            temFileSize = Long.parseLong(headers.get("Content-Length"));
        } catch (Exception e) {
            //没有可用的Content-Length时保持-1
        }
        return temFileSize;
    }


    /**
     * 链接所需请求地址
     *
     * @param startLocation 下载起始位置
     */
    private void callRequest(long startLocation) {
        Request.Builder builder = getRequestBuilder(startLocation);
        Request request = builder.build();

        mCall = mClient.newCall(request);

    }

    /**
     * 请求构建
     *
     * @param startLocation 下载起始位置
     */
    private Request.Builder getRequestBuilder(long startLocation) {
        Headers headers;
        Headers.Builder headersBuilder = new Headers.Builder();
        // Caller headers are copied first so the Range check below sees a caller-supplied Range.
        if (mBuilder.mHeaders != null) {
            Set<String> keys = mBuilder.mHeaders.keySet();
            for (String key : keys) {
                headersBuilder.set(key, mBuilder.mHeaders.get(key));
            }

        }
        // Open-ended range from the given position, e.g. 999 gives "bytes=999-".
        if (headersBuilder.get("Range") == null) {
            headersBuilder.set("Range", "bytes=" + startLocation + "-");
        }

        headers = headersBuilder.build();

        // Appends to a copy of mUrl, so the HEAD and the GET each carry the params once.
        // Keys and values are added as given, without encoding.
        String url = mBuilder.mUrl;
        if (mBuilder.mUrlParams != null && !mBuilder.mUrlParams.isEmpty()) {
            if (!url.contains("?")) {
                url += "?";
            }

            Set<String> keys = mBuilder.mUrlParams.keySet();
            for (String key : keys) {
                url += key + "=" + mBuilder.mUrlParams.get(key);
                url += "&";
            }
        }

        return new Request.Builder()
                .url(url)
                .headers(headers);
    }


    /**
     * 存储数据（输入流写入文件流的过程）
     *
     * @return true:读取完成  false:被中途停止
     */
    private boolean saveData(InputStream inputStream, OutputStream outputStream) throws IOException {
        //本次读取的长度
        long len = -1;
        boolean isOk;

        Source source = Okio.source(inputStream);
        Sink sink = Okio.sink(outputStream);

        Buffer buffer = new Buffer();

        try {
            // Reads at most 4096 bytes per pass and stops at end of stream (-1) or when isExit is
            // seen; a chunk read on the pass that sees isExit is not written.
            while ((len = source.read(buffer, MAX_BUFF_SIZE)) != -1 && !isExit) {
                // Moves exactly len bytes out of the buffer, so it is empty again before the next
                // read.
                sink.write(buffer, len);

                //补充已经写入的文件长度（方法的while循环不断叠加本次下载过程中写进文件的文件总长度）
                mDownloadLength += len;
            }

            // Reached only when the loop ends without an exception.
            sink.flush();
        } finally {
            // Closing the sink also closes the FileOutputStream and with it the descriptor shared
            // with the RandomAccessFile. These closes run even if a read or write throws.
            sink.close();
            source.close();
        }

        // Depends only on the flag, so an exit() arriving after the last chunk still reports a
        // stop.
        isOk = !isExit;

        return isOk;
    }

    /**
     * 改变下载过程的速度
     */
    private synchronized void changeSpeed() {
        long mNowTime = System.currentTimeMillis();
        mBuilder.mSpeedChangeListenner.onChanged(1, mBuilder.mFileAllLength + "", (this.mBuilder.mStartOffset + mDownloadLength) + "", (mNowTime - mStartTime) + "", mDownloadLength + "");
    }


    /**
     * Each tick holds the mBuilder lock through changeSpeed and the sleep, so the Builder's
     * synchronized add and set methods wait during the sleep. isRunning is checked only between
     * ticks, so one more speed callback can follow the end of the download. An interrupt is
     * printed and the loop continues.
     */
    private final class DaemonThead extends Thread {
        /**
         * Volatile because it is written from another thread, so the loop sees the change on its
         * next check.
         */
        private volatile boolean isRunning = true;

        @Override
        public void run() {
            while (isRunning) {
                synchronized (mBuilder) {
                    changeSpeed();
                    try {
                        // Must not be negative, since Thread.sleep rejects negative values and the
                        // daemon would die.
                        Thread.sleep(mBuilder.mSpeedRefreshHZ);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    /**
     * Turns the status code and string arguments into typed callbacks with empty defaults; codes
     * other than 0 to 4 are ignored.
     */
    public static abstract class SimpleDownLoadListenner implements Listenner {

        @Override
        public void onChanged(int downStatu, String... ms) {
            // Argument order per code: 1 total, held, elapsed, this run; 3 total, held; 0 path,
            // message; 4 path, total, held; 2 path, total.
            switch (downStatu) {
                case 1:
                    onDownloadSpeedChanged(getLongValue(ms[0]), getLongValue(ms[1]), getLongValue(ms[2]), getLongValue(ms[3]));
                    break;
                case 3:
                    onDownloadLengthChanged(getLongValue(ms[0]), getLongValue(ms[1]));
                    break;
                case 0:
                    onDownloadError(ms[0], ms[1]);
                    break;
                case 4:
                    onDownloadStoped(ms[0], getLongValue(ms[1]), getLongValue(ms[2]));
                    break;
                case 2:
                    onDownloadSuccessful(ms[0], getLongValue(ms[1]));
                    break;
            }
        }

        /**
         * Null or non-numeric text becomes 0, while "-1" from an unknown length stays -1.
         */
        private long getLongValue(String value) {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * 下载的速度有了变化
         *
         * @param totalFileSize
         * @param hasDown
         * @param downSpeedTime
         * @param downLength
         */
        public synchronized void onDownloadSpeedChanged(long totalFileSize, long hasDown, long downSpeedTime, long downLength) {

        }

        /**
         * 下载进程有变化
         *
         * @param totalFileSize
         * @param hasDown
         */
        public void onDownloadLengthChanged(long totalFileSize, long hasDown) {

        }

        /**
         * 下载出现错误
         *
         * @param path
         * @param errorMessage
         */
        public void onDownloadError(String path, String errorMessage) {

        }

        /**
         * 下载暂停
         *
         * @param filePath
         * @param totalFileSize
         * @param hasDown
         */
        public void onDownloadStoped(String filePath, long totalFileSize, long hasDown) {

        }

        /**
         * 下载成功
         *
         * @param path
         * @param totalFileSize
         */
        public void onDownloadSuccessful(String path, long totalFileSize) {

        }
    }


    /**
     * Implements Listenner with a no-op so build() can plug itself in for unset listeners. The
     * thread keeps this very object, so downloadFile writes mSavePath, mFileAllLength and
     * mStartOffset back into it, and later changes are seen by a running download.
     */
    public static class Builder implements Listenner {
        /**
         * 是否同名文件自动改名
         */
        private boolean isAutoRename = false;

        /**
         * 基础路径，下载文件路径 = mBasePath + File.separator + mSaveName
         */
        private String mBasePath;

        /**
         * 存储名字，下载文件路径 = mBasePath + File.separator + mSaveName
         */
        private String mSaveName;
        /**
         * 保存文件路径，若设置了此值，则优先选此值，否则以前面两个值为基准
         */
        private String mSavePath;

        /**
         * 下载接口
         */
        private String mUrl;

        /**
         * url后附带的参数信息
         */
        private Map<String, String> mUrlParams;

        /**
         * 头文件参数
         */
        private Map<String, String> mHeaders;

        /**
         * 下载监听器集合
         */
        private Listenner mSuccessListenner;
        /**
         * Any of these may point to the same object after setListenners().
         */
        private Listenner mErrorListenner;
        private Listenner mStopListenner;
        private Listenner mLengthChangeListenner;
        private Listenner mSpeedChangeListenner;
        private long mFileAllLength; //下载文件的总长度
        private long mStartOffset = 0;   //下载起始位置（从起始位置开始断点下载，0为从头开始）
        private long mSpeedRefreshHZ = 500;  //速度刷新频率（多久刷新一次速度，毫秒） 默认为500毫秒

        public Builder() {

        }

        public Builder(String url) {
            mUrl = url;
        }

        /**
         * 设置相同的本地文件是否要自动改名
         */
        public BRDownloadThread.Builder setAutoRename(boolean isAutoRename) {
            this.isAutoRename = isAutoRename;
            return this;
        }

        /**
         * 设置daemon线程刷新数据的频率
         *
         * @param mSpeedRefreshHZ 刷新时间ms（1s=1000ms）
         */
        public BRDownloadThread.Builder setDaemonRefreshDelayTime(long mSpeedRefreshHZ) {
            // Passed straight to Thread.sleep in the daemon loop.
            this.mSpeedRefreshHZ = mSpeedRefreshHZ;
            return this;
        }

        /**
         * 设置文件的绝对路径
         *
         * @param mSavePath 保存的绝对路径
         */
        public BRDownloadThread.Builder setSavePath(String mSavePath) {
            // Takes precedence over base path and name in build().
            this.mSavePath = mSavePath;
            return this;

        }

        /**
         * 基础路径
         */
        public BRDownloadThread.Builder setBasePath(String mBasePath) {
            this.mBasePath = mBasePath;
            return this;
        }

        /**
         * 存储名字
         */
        public BRDownloadThread.Builder setSaveName(String mSaveName) {
            this.mSaveName = mSaveName;
            return this;
        }

        /**
         * 监听器，全调用
         */
        public BRDownloadThread.Builder setListenners(Listenner mSuccessListenner) {
            // One listener receives all five event kinds, which matches SimpleDownLoadListenner's
            // dispatch on the status code.
            this.mSuccessListenner = mSuccessListenner;
            this.mErrorListenner = mSuccessListenner;
            this.mLengthChangeListenner = mSuccessListenner;
            this.mSpeedChangeListenner = mSuccessListenner;
            this.mStopListenner = mSuccessListenner;
            return this;
        }

        /**
         * 监听成功
         */
        public BRDownloadThread.Builder setSuccessListenner(Listenner mSuccessListenner) {
            this.mSuccessListenner = mSuccessListenner;
            return this;
        }

        /**
         * 监听错误
         */
        public BRDownloadThread.Builder setErrorListenner(Listenner mErrorListenner) {
            this.mErrorListenner = mErrorListenner;
            return this;
        }

        /**
         * 监听停止
         */
        public BRDownloadThread.Builder setStopListenner(Listenner mStopListenner) {
            this.mStopListenner = mStopListenner;
            return this;
        }

        /**
         * 监听文件长度变动
         */
        public BRDownloadThread.Builder setLengthChangeListenner(Listenner mLengthChangeListenner) {
            this.mLengthChangeListenner = mLengthChangeListenner;
            return this;
        }

        /**
         * 监听下载速度
         */
        public BRDownloadThread.Builder setOnSpeedListenner(Listenner mSpeedChangeListenner) {
            this.mSpeedChangeListenner = mSpeedChangeListenner;
            return this;
        }

        /**
         * 是否设置文件逻辑偏移,
         *
         * @param mStartOffset   起始位置
         * @param mFileAllLength 文件原始长度（为指定文件长度）
         */
        public BRDownloadThread.Builder setOffset(long mStartOffset, long mFileAllLength) {
            // The length only takes part in build()'s check: setOffset(500, 1000) passes,
            // setOffset(500, 0) throws.
            this.mStartOffset = mStartOffset;
            this.mFileAllLength = mFileAllLength;
            return this;
        }

        /**
         * 设置Url
         */
        public BRDownloadThread.Builder setUrl(String mUrl) {
            this.mUrl = mUrl;
            return this;
        }

        /**
         * 设置请求头列表
         */
        public BRDownloadThread.Builder setHeaders(Map<String, String> mHeaders) {
            // Keeps the caller's map itself, so addHeader and addHeaders later write into it.
            this.mHeaders = mHeaders;
            return this;
        }

        /**
         * 在原参数列表中增加头文件
         */
        public synchronized BRDownloadThread.Builder addHeaders(Map<String, String> mHeaders) {
            if (this.mHeaders == null) {
                this.mHeaders = mHeaders;
            } else {
                // May write into a map passed in by the caller earlier.
                this.mHeaders.putAll(mHeaders);
            }
            return this;
        }

        /**
         * 在原参数列表中添加头文件
         */
        public synchronized BRDownloadThread.Builder addHeader(String key, String value) {
            if (this.mHeaders == null) {
                this.mHeaders = new HashMap<>();
            }
            this.mHeaders.put(key, value);
            return this;
        }

        /**
         * 设置url参数
         */
        public synchronized BRDownloadThread.Builder setUrlParams(Map<String, String> mUrlParams) {
            this.mUrlParams = mUrlParams;
            return this;
        }

        /**
         * 增加Url参数
         */
        public synchronized BRDownloadThread.Builder addUrlParams(Map<String, String> mUrlParams) {
            if (this.mUrlParams == null) {
                this.mUrlParams = mUrlParams;
            } else {
                // May write into a map passed in by the caller earlier.
                this.mUrlParams.putAll(mUrlParams);
            }
            return this;
        }

        /**
         * 在参数列表中添加参数
         */
        public synchronized BRDownloadThread.Builder addUrlParams(String key, String value) {
            if (this.mUrlParams == null) {
                this.mUrlParams = new HashMap<>();
            }
            this.mUrlParams.put(key, value);
            return this;
        }


        /**
         * 创建下载线程
         */
        public BRDownloadThread build() throws RuntimeException {

            //设置监听器
            if (mErrorListenner == null) {
                mErrorListenner = this;
            }

            if (mSpeedChangeListenner == null) {
                mSpeedChangeListenner = this;
            }

            if (mSuccessListenner == null) {
                mSuccessListenner = this;
            }

            if (mStopListenner == null) {
                mStopListenner = this;
            }

            if (mLengthChangeListenner == null) {
                mLengthChangeListenner = this;
            }

            // Needs either a full save path or both the base path and the name.
            if (TextUtils.isEmpty(mSavePath) && (TextUtils.isEmpty(mBasePath) || TextUtils.isEmpty(mSaveName))) {
                throw new RuntimeException("can not build BRDownloadthread,because savepath or (saveBasePasth and saveName is null)!");
            }

            // Offset and length both default to 0, which passes.
            if (mStartOffset > mFileAllLength) {
                throw new RuntimeException("can not continue to download form startOffset,Because file length is null!");
            }

            if (TextUtils.isEmpty(mSavePath) && !TextUtils.isEmpty(mBasePath) && !TextUtils.isEmpty(mSaveName)) {
                // Example: "/sdcard/dl" and "a.apk" give "/sdcard/dl/a.apk".
                mSavePath = mBasePath + File.separator + mSaveName;
            }

            BRDownloadThread brDownloadThread = new BRDownloadThread();

            // Calling build() twice gives two threads that share and modify this one builder.
            brDownloadThread.mBuilder = Builder.this;

            return brDownloadThread;
        }


        @Override
        public void onChanged(int downStatu, String... ms) {

        }

    }


}
