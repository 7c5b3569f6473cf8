package com.dalverio.avicer.testing;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A data folder of the stand-in: one JSON payload per request path. */
public final class Data {

    public final File dir;

    Data(File dir) {
        this.dir = dir;
    }

    /** A reply of the Retrofit backend, path as in ApiService (e.g. "api/TokenAuth/Authenticate"). */
    public Data api(String path, String json) {
        return file("avic-prod/avic-aviation/" + path + ".json", json);
    }

    /** A reply of the OkUtil backend, by its AppConfig.URL_* address or its path under "app/". */
    public Data app(String url, String json) {
        int at = url.indexOf("/app/");
        return file("app/" + (at >= 0 ? url.substring(at + 5) : url) + ".json", json);
    }

    public Data file(String relativePath, String content) {
        try {
            File f = new File(dir, relativePath);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return this;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
