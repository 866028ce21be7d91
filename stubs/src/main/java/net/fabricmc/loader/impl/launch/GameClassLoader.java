/* Stand-in for Fabric Loader's Knot class loader: defines the game's and the mods' classes after handing their bytes to Mixin. */
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.Enumeration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.throwables.IllegalClassLoadError;

/**
 * The game's, the stand-ins' and the mods' classes (and their tests) are defined here from their bytes, after the
 * Mixin transformer has applied the mods' mixins; everything else (the JDK, Mixin, ASM, gson, JUnit and this launcher)
 * comes from the parent. It also serves as the JVM's system class loader (-Djava.system.class.loader), and relaunches
 * a main class inside itself.
 */
public class GameClassLoader extends ClassLoader {
    private static final String[] GAME = {"net.minecraft.", "com.mojang.", "net.fabricmc.", "net.sevenstars.", "com.seldevo."};
    private static final String LAUNCHER = "net.fabricmc.loader.impl.launch.";

    /** The loader the Mixin service reads classes through: the first one made. */
    static GameClassLoader instance;
    /** CLIENT or SERVER, the side whose mixins apply. */
    static String side = System.getProperty("fabric.side", "CLIENT");
    private static boolean started;

    static {
        registerAsParallelCapable();
    }

    public GameClassLoader(ClassLoader parent) {
        super(parent);
        synchronized (GameClassLoader.class) {
            if (instance == null) instance = this;
        }
    }

    /**
     * Runs the main class inside a new transforming loader unless the caller already is in one: true when it ran
     * there, so the caller returns.
     */
    public static boolean relaunch(Class<?> main, String launchSide, String[] args) throws Exception {
        if (main.getClassLoader() instanceof GameClassLoader) return false;
        side = launchSide;
        GameClassLoader loader = new GameClassLoader(main.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        Method method = Class.forName(main.getName(), true, loader).getMethod("main", String[].class);
        try {
            method.invoke(null, (Object) args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof Exception cause) throw cause;
            throw e;
        }
        return true;
    }

    static boolean isGame(String name) {
        if (name.startsWith(LAUNCHER)) return false;
        for (String prefix : GAME) if (name.startsWith(prefix)) return true;
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null && isGame(name)) c = defineGame(name);
            if (c == null) c = getParent().loadClass(name);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    /** Reads the class's bytes from the parent's class path, lets Mixin transform them and defines them; null if absent. */
    private Class<?> defineGame(String name) throws ClassNotFoundException {
        String path = name.replace('.', '/') + ".class";
        URL url = getParent().getResource(path);
        if (url == null) return null;
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        start();
        try {
            bytes = MixinServiceStandIn.transformer().transformClassBytes(name, name, bytes);
        } catch (IllegalClassLoadError e) {
            // Mixin refuses every class of a mixin package; one that is no mixin itself (a test beside them) is defined as it is.
            if (isMixin(bytes)) throw e;
        }
        int dot = name.lastIndexOf('.');
        if (dot > 0 && getDefinedPackage(name.substring(0, dot)) == null) {
            definePackage(name.substring(0, dot), null, null, null, null, null, null, null);
        }
        return defineClass(name, bytes, 0, bytes.length, new ProtectionDomain(codeSource(url, path), null, this, null));
    }

    private static boolean isMixin(byte[] bytes) {
        boolean[] found = {false};
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;")) found[0] = true;
                return null;
            }
        }, ClassReader.SKIP_CODE);
        return found[0];
    }

    /** The class path root the class came from, as the class's code source. */
    private static CodeSource codeSource(URL url, String path) {
        try {
            String s = url.toString();
            if (s.startsWith("jar:")) s = s.substring(4, s.indexOf("!/"));
            else s = s.substring(0, s.length() - path.length());
            return new CodeSource(new URL(s), (Certificate[]) null);
        } catch (IOException e) {
            return null;
        }
    }

    /** Bootstraps Mixin once: each mod's "mixins" configs from its fabric.mod.json, then the DEFAULT phase. */
    private static synchronized void start() {
        if (started) return;
        started = true;
        MixinBootstrap.init();
        try {
            Enumeration<URL> mods = instance.getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                try (InputStream in = mods.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (!json.has("mixins")) continue;
                    for (JsonElement config : json.getAsJsonArray("mixins")) {
                        // An entry is the config's name, or an object with "config" (and an "environment" it is for).
                        if (config.isJsonObject()) {
                            JsonObject o = config.getAsJsonObject();
                            String env = o.has("environment") ? o.get("environment").getAsString() : "*";
                            if (env.equals("*") || env.equalsIgnoreCase(side)) Mixins.addConfiguration(o.get("config").getAsString());
                        } else {
                            Mixins.addConfiguration(config.getAsString());
                        }
                    }
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read the mods' mixin configs", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start Mixin", e);
        }
    }
}
