/* Stand-in for Minecraft's Resource (resource/Resource): one file found on the classpath. */
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class class_3298 {
    private final URL url;

    public class_3298(URL url) { this.url = url; }

    public InputStream getInputStream() throws IOException { return url.openStream(); }

    /**
     * Open failures come as UncheckedIOException here; Minecraft's getReader throws IOException.
     */
    public BufferedReader method_43039() {
        try {
            return new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
