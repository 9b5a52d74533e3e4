/*
 * Runs the Android build steps in a fixed order from main. AAR jars are unpacked into the class
 * folders, and main AARs also yield res folders and R packages. Those feed one aapt run that
 * writes the R sources and resources.ap_, the test config then points at that apk, and last
 * keytool makes the host list, key pair and trust store. The unpack, aapt and certificate steps
 * each keep a marker or fingerprint under target and skip their work while it still matches. The
 * static base and target are set first in main, and every other method resolves its paths through
 * them.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The Android steps of the Maven build (run by exec-maven-plugin in generate-sources):
 * unpacks each AAR's classes onto the class path, copies the AARs' res/ in a form Debian's aapt v1
 * reads, runs aapt to make R and the resource apk, writes Robolectric's test_config.properties and
 * makes the stand-in server's hosts file and certificate. Usage: BuildHelper basedir framework-res.apk stand-in-address
 */
public class BuildHelper {
    /**
     * Set only by main; every other method resolves paths through these, so calling one before
     * main fails with a NullPointerException.
     */
    static Path base, target;
    /**
     * The address written before the host names on the first line of the hosts file.
     */
    static String standInAddress;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path frameworkRes = Path.of(args[1]);
        standInAddress = args[2];
        // A missing list file gives an empty list, so that side simply has nothing to unpack.
        List<Path> mainAars = readClassPath(target.resolve("aars-main.txt"));
        List<Path> testAars = readClassPath(target.resolve("aars-test.txt"));
        // An AAR on both class paths is unpacked only into classes, not a second time into
        // test-classes.
        testAars.removeAll(mainAars);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : mainAars) {
            unpack(aar, target.resolve("classes"), resDirs, packages);
        }
        for (Path aar : testAars) {
            // Null lists mark a test AAR: only its jars are unpacked, and its res and package are
            // never collected.
            unpack(aar, target.resolve("test-classes"), null, null);
        }
        // Must follow both loops, because aapt gets every res folder and package they gathered.
        runAapt(frameworkRes, resDirs, packages);
        // Written after aapt because it names the resources.ap_ that aapt makes.
        writeTestConfig();
        makeStandInCertificate();
    }

    /**
     * Trims the whole text, then splits on File.pathSeparator; for example "a.aar:b.aar\n" on Unix
     * gives a.aar and b.aar. Blank pieces, such as the single one an empty file yields, are
     * skipped.
     */
    static List<Path> readClassPath(Path file) throws IOException {
        List<Path> list = new ArrayList<>();
        if (!Files.exists(file)) return list;
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) {
            if (!s.isBlank()) list.add(Path.of(s.trim()));
        }
        return list;
    }

    /**
     * Extracts one AAR only once, keyed by its file name, but on every run still reports its res
     * folder and package to the caller. resDirs and packages are either both given (main AAR) or
     * both null (test AAR).
     */
    static void unpack(Path aar, Path classesDir, List<Path> resDirs, Set<String> packages) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // The test unpack keeps its own marker, so the same AAR name can be unpacked into both
        // class folders.
        Path done = target.resolve("aar/" + name + (resDirs == null ? ".test" : "") + ".done");
        Path res = target.resolve("aar-res/" + name);
        Path pkgFile = target.resolve("aar/" + name + ".package");
        // The marker is written only after everything below succeeds, so an interrupted unpack is
        // redone in full on the next build.
        if (!Files.exists(done)) {
            // Clears res copied by an earlier unfinished run before copying again.
            deleteTree(res);
            String pkg = "";
            boolean hasR = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                // Entries come in zip order, so the package and the R.txt check are kept in
                // separate variables and combined only after the loop.
                for (ZipEntry e : zip.stream().collect(Collectors.toList())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unzipJar(in, classesDir);
                        }
                    } else if (resDirs != null && n.startsWith("res/")) {
                        copyResource(zip, e, res);
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The first package attribute in the manifest text is taken; with none,
                        // pkg stays empty.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        // An empty R.txt means the AAR has no resource symbols, so no R class is
                        // requested for its package.
                        hasR = !read(zip, e).isBlank();
                    }
                }
            }
            Files.createDirectories(done.getParent());
            // The package goes in its own file so later runs can report it without reopening the
            // AAR.
            Files.writeString(pkgFile, hasR ? pkg : "");
            Files.writeString(done, "");
        }
        if (resDirs != null) {
            // An AAR with no res/ entries gets no folder and adds no -S argument.
            if (Files.isDirectory(res)) resDirs.add(res);
            String pkg = Files.readString(pkgFile).trim();
            // The LinkedHashSet drops repeats but keeps first-seen order for --extra-packages.
            if (!pkg.isEmpty()) packages.add(pkg);
        }
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A later entry or jar overwrites a file of the same name. The stream is not closed here; the
     * caller's try closes the entry stream.
     */
    static void unzipJar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // META-INF entries are skipped, so signatures and manifests from the many jars never
            // land in the class folder.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path out = dir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Copies one res/ file, rewriting the syntax aapt v1 rejects; folders for API 30 and above are left out. */
    static void copyResource(ZipFile zip, ZipEntry e, Path res) throws IOException {
        String[] parts = e.getName().split("/");
        // Only files directly inside a res subfolder (res/folder/file) are copied; anything
        // shallower or deeper is dropped.
        if (parts.length != 3) return;
        Matcher v = Pattern.compile("-v(\\d+)").matcher(parts[1]);
        // For example, values-v31 gives 31 and is skipped, while drawable-v21 is kept.
        if (v.find() && Integer.parseInt(v.group(1)) >= 30) return;
        Path out = res.resolve(parts[1]).resolve(parts[2]);
        Files.createDirectories(out.getParent());
        if (!parts[2].endsWith(".xml")) {
            try (InputStream in = zip.getInputStream(e)) {
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
            return;
        }
        String xml = read(zip, e);
        if (parts[1].startsWith("values")) {
            // For example, <dimen name="gap">50%</dimen> becomes <item type="dimen"
            // name="gap">50%</item>, and an android: attr loses its format in either attribute
            // order.
            xml = xml.replaceAll("<id name=", "<item type=\"id\" name=")
                    .replaceAll("(<attr name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                    .replaceAll("<dimen name=\"([^\"]*)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
        } else {
            // Outside values folders every @id/ reference becomes @+id/, so aapt creates the id
            // even when no values file declares it.
            xml = xml.replace("=\"@id/", "=\"@+id/");
        }
        Files.writeString(out, xml);
    }

    /**
     * Builds the aapt command and compares a fingerprint of it, and of the app's own inputs, with
     * the one saved last time. aapt runs only on a mismatch or when resources.ap_ is gone.
     */
    static void runAapt(Path frameworkRes, List<Path> resDirs, Set<String> packages) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path android = target.resolve("android");
        Path rDir = target.resolve("generated-sources/r");
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes.toString()));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        // AAR res folders follow the app's own, in class path order.
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-J", rDir.toString(), "-F", android.resolve("resources.ap_").toString(),
                "--output-text-symbols", android.toString()));
        // Joined with colons, this asks aapt for an R class in each library package as well as in
        // the app's.
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));

        // The fingerprint is the whole command line plus, in sorted order, the path, size and
        // modified time of each regular file under the manifest, src/main/res and assets. AAR res
        // folders enter it only through their paths in the command.
        StringBuilder print = new StringBuilder(String.join(" ", cmd)).append('\n');
        for (Path p : List.of(manifest, appRes, assets)) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    print.append(f).append(' ').append(Files.size(f)).append(' ')
                            .append(Files.getLastModifiedTime(f).toMillis()).append('\n');
                }
            }
        }
        Path stamp = android.resolve("aapt.fingerprint");
        if (Files.exists(stamp) && Files.readString(stamp).equals(print.toString())
                && Files.exists(android.resolve("resources.ap_"))) {
            return;
        }
        // Clears R sources from an earlier run so none remain for a package that is no longer
        // listed.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(android);
        // The old stamp is removed before aapt runs, so a failed run leaves none and the next
        // build runs aapt again.
        Files.deleteIfExists(stamp);
        // inheritIO sends aapt's output to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Saved only after a zero exit code.
        Files.writeString(stamp, print.toString());
    }

    static void writeTestConfig() throws IOException {
        // Robolectric reads com/android/tools/test_config.properties from the test class path.
        Path dir = target.resolve("generated-test-resources/com/android/tools");
        Files.createDirectories(dir);
        // The values are absolute paths, so they do not depend on the working directory the tests
        // run in.
        String config = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("android/resources.ap_") + "\n"
                + "android_custom_package=com.sixsonic.instaplus.tag.bio.caption\n";
        Files.writeString(dir.resolve("test_config.properties"), config);
    }

    /**
     * For the stand-in server (stubs/standin): a hosts file naming every host folder of stubs/data
     * as this machine, a certificate for those names and a trust store that holds it.
     */
    static void makeStandInCertificate() throws Exception {
        Path dir = target.resolve("standin");
        List<String> hosts = new ArrayList<>();
        // Each folder name under stubs/data is taken as a host name; the listing throws if
        // stubs/data is absent.
        try (Stream<Path> s = Files.list(base.resolve("stubs/data"))) {
            s.filter(Files::isDirectory).map(p -> p.getFileName().toString()).sorted().forEach(hosts::add);
        }
        // For example, address A with folders a.test and b.test gives "A a.test b.test" followed
        // by the localhost line.
        String hostsLine = standInAddress + " " + String.join(" ", hosts) + "\n127.0.0.1 localhost\n";
        Path hostsFile = dir.resolve("hosts");
        // The hosts text doubles as the fingerprint: the same host set with trust.p12 present
        // means nothing is regenerated.
        if (Files.exists(hostsFile) && Files.readString(hostsFile).equals(hostsLine)
                && Files.exists(dir.resolve("trust.p12"))) {
            return;
        }
        // Any change rebuilds the key pair, certificate and both stores from scratch.
        deleteTree(dir);
        Files.createDirectories(dir);
        // Hosts a.test and b.test give SAN=dns:a.test,dns:b.test, so the certificate names every
        // host.
        String san = "SAN=" + hosts.stream().map(h -> "dns:" + h).collect(Collectors.joining(","));
        keytool("-genkeypair", "-keystore", "server.p12", "-storetype", "PKCS12", "-storepass", "changeit",
                "-keypass", "changeit", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=standin", "-ext", san);
        // The exported certificate alone is then imported into trust.p12, which therefore holds no
        // private key.
        keytool("-exportcert", "-keystore", "server.p12", "-storepass", "changeit", "-alias", "standin",
                "-file", "standin.crt");
        keytool("-importcert", "-noprompt", "-keystore", "trust.p12", "-storetype", "PKCS12",
                "-storepass", "changeit", "-alias", "standin", "-file", "standin.crt");
        // Written last, so an interrupted run leaves no hosts file and is redone on the next
        // build.
        Files.writeString(hostsFile, hostsLine);
    }

    /**
     * Uses the keytool of the JDK running this class, with target/standin as the working folder so
     * the relative store and certificate names land there; that folder must already exist.
     */
    static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(target.resolve("standin").toFile()).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
    }

    /**
     * Deletes in reverse sort order so children go before their parents: a, a/b, a/b/c are removed
     * as a/b/c, a/b, a. A missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
