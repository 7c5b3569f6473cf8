/*
 * Streams one chunk of a file as an upload body, starting at offset and declaring chunkLength as
 * its length. A full 2 MiB chunk is copied in exactly 2048 reads of 1024 bytes. Any other chunk is
 * copied to end of file, so chunkLength must then equal the bytes remaining. The listener gets a
 * running byte count for the chunk, not for the whole file.
 */
package com.dalverio.avicer.http;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 上传文件Util类
 */
public class ProgressRequestBody extends RequestBody {

    MediaType contentType;
    File file;
    ProgressListener listener;
    private long offset;
    private long chunkLength;//分块的长度
    /**
     * 2048*1024 = 2,097,152 bytes; a chunk of exactly this length takes the fixed-count loop.
     */
    private long BLOCK_SIZE = 2048*1024;


    public ProgressRequestBody(MediaType contentType, File file, long chunkLength, long offset, ProgressListener listener) {
        this.contentType = contentType;
        this.file = file;
        this.offset = offset;
        this.chunkLength = chunkLength;
        this.listener = listener;
    }
    @Override
    public MediaType contentType() {
        return contentType;
    }
    @Override
    public long contentLength() {
        return chunkLength;
    }
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file,"r");
        byte[] bytes = new byte[1024];
        randomAccessFile.seek(offset);
        try {
            int len;
            long currentLength = 0;

            if (BLOCK_SIZE == chunkLength) {
                // currentLength goes from 0 in steps of 1024; at 2,096,128 the test still passes,
                // the last read brings it to 2,097,152 and the loop stops after 2048 reads.
                while (currentLength <= chunkLength - bytes.length) {
                    len = randomAccessFile.read(bytes, 0, bytes.length);
                    //计算当前写入的长度
                    currentLength += bytes.length;
                    //进行进度回调
                    listener.onProgress(currentLength);

                    sink.write(bytes,0, len);
                }
            }else {
                // Reads until end of file, so this branch sends everything after offset.
                while ((len = randomAccessFile.read(bytes,0, bytes.length)) != -1) {
                    //计算当前写入的长度
                    currentLength += len;
                    //进行进度回调
                    listener.onProgress(currentLength);
                    sink.write(bytes,0, len);
                }
            }
            sink.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // The file is closed whether the copy succeeds or throws; the IOException is rethrown
            // so OkHttp fails the call.
            randomAccessFile.close();
        }
    }
    public interface ProgressListener {
        void onProgress(long current);
    }
}
