/*
 * Prepares a project tree for an Android build in four steps that main runs in a fixed order, all
 * sharing the static root and out paths. Staging fills out/staged-src, which aapt later uses as
 * its -J folder for generated R sources. Jetifying writes into out/jetified, which unpack reads
 * together with out/aar. The AAR folders that unpack returns supply the res folders and manifests
 * for the aapt command. Most steps skip work found already done (an existing copy, an existing
 * jetified file, a .done marker), but staged-src is rebuilt on every run.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by app/pom.xml before compiling:
 * 1. stages the first-commit sources named in app/include/*.txt and every stand-in under stubs/NAME/java into
 *    OUT/staged-src (files left out stay off javac's source path);
 * 2. jetifies the support-library artifacts in OUT/prejetify;
 * 3. unpacks every AAR (res fixed for Debian's aapt v1, classes into OUT/classes);
 * 4. runs aapt for R and OUT/resources.ap_, and writes Robolectric's test_config.properties.
 * Include lines: a file path under src/main/java, or a folder ending in "/" (all .java below it); a line starting with
 * "!" names a file left out; "#" starts a comment.
 */
public class Prep {
    /**
     * Assigned once by main before any step runs; every other method resolves its paths against
     * these two.
     */
    static Path root, out;

    /**
     * args[0] is the project root and args[1] the output folder. Both are made absolute and
     * normalized so that the later startsWith and relativize calls compare paths of the same form.
     */
    public static void main(String[] args) throws Exception {
        root = Paths.get(args[0]).toAbsolutePath().normalize();
        out = Paths.get(args[1]).toAbsolutePath().normalize();
        stage();
        jetify();
        // Must follow jetify, because it reads the files jetify wrote to out/jetified.
        List<Path> libs = unpack();
        aapt(libs);
    }

    static void stage() throws IOException {
        Path staged = out.resolve("staged-src");
        // Cleared on each run so that a file dropped from the lists does not linger from an
        // earlier build.
        deleteTree(staged);
        Files.createDirectories(staged);
        Path src = root.resolve("src/main/java");
        int n = 0;
        List<Path> lists;
        try (Stream<Path> s = Files.list(root.resolve("app/include"))) {
            // Sorted so the lists are read in file-name order on every platform.
            lists = s.filter(p -> p.toString().endsWith(".txt")).sorted().collect(Collectors.toList());
        }
        Set<Path> left = new HashSet<>();
        for (Path list : lists) {
            for (String line : Files.readAllLines(list, StandardCharsets.UTF_8)) {
                // Strips a # comment and the surrounding spaces; for example "!a/B.java  # old"
                // becomes "!a/B.java".
                line = line.replaceAll("#.*", "").trim();
                // Exclusions are stored as staged target paths, the same form the copy loop checks
                // before each copy.
                if (line.startsWith("!")) left.add(staged.resolve(line.substring(1).trim()));
            }
        }
        for (Path list : lists) {
            for (String line : Files.readAllLines(list, StandardCharsets.UTF_8)) {
                line = line.replaceAll("#.*", "").trim();
                if (line.isEmpty() || line.startsWith("!")) continue;
                Path p = src.resolve(line);
                // A trailing slash selects a folder: every .java file below it, at any depth, is
                // copied to the same relative path under staged-src.
                if (line.endsWith("/")) {
                    // A listed folder or file that does not exist stops the build with an error
                    // that names the list file, instead of staging less.
                    if (!Files.isDirectory(p)) throw new IOException(list + ": no folder " + line);
                    try (Stream<Path> s = Files.walk(p)) {
                        for (Path f : s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
                            // The relative path is turned into a string before resolving, so the
                            // result has the same form as the keys in left.
                            Path to = staged.resolve(src.relativize(f).toString());
                            if (!left.contains(to)) n += copy(f, to);
                        }
                    }
                } else {
                    if (!Files.isRegularFile(p)) throw new IOException(list + ": no file " + line);
                    if (!left.contains(staged.resolve(line))) n += copy(p, staged.resolve(line));
                }
            }
        }
        int m = 0;
        // Each folder under stubs is visited in name order, and one without a java subfolder is
        // skipped. Files keep their path relative to that java folder.
        try (Stream<Path> s = Files.list(root.resolve("stubs"))) {
            for (Path lib : s.sorted().collect(Collectors.toList())) {
                Path java = lib.resolve("java");
                if (!Files.isDirectory(java)) continue;
                try (Stream<Path> w = Files.walk(java)) {
                    for (Path f : w.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
                        m += copy(f, staged.resolve(java.relativize(f).toString()));
                    }
                }
            }
        }
        System.out.println("staged " + n + " first-commit files and " + m + " stand-in files");
    }

    /**
     * Copies only when the target is missing and returns 1 for a copy or 0 for a skip; the callers
     * add these up for the counts they print. Parent folders are created as needed.
     */
    static int copy(Path from, Path to) throws IOException {
        if (Files.exists(to)) return 0;
        Files.createDirectories(to.getParent());
        Files.copy(from, to);
        return 1;
    }

    /**
     * Writes each file in out/prejetify into out/jetified under the same name and skips any file
     * whose output already exists. The jetified folder is created before the early return, so it
     * also exists when there is no input.
     */
    static void jetify() throws Exception {
        Path in = out.resolve("prejetify"), done = out.resolve("jetified");
        Files.createDirectories(done);
        if (!Files.isDirectory(in)) return;
        Config config = null;
        try (Stream<Path> s = Files.list(in)) {
            for (Path f : s.sorted().collect(Collectors.toList())) {
                Path target = done.resolve(f.getFileName());
                if (Files.exists(target)) continue;
                // The default configuration is loaded only once some file needs processing, and it
                // is reused for the rest.
                if (config == null) config = ConfigParser.INSTANCE.loadDefaultConfig();
                Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
                // Each call maps exactly one input file to one output file.
                processor.transform2(Set.of(new FileMapping(f.toFile(), target.toFile())), true, false);
                System.out.println("jetified " + f.getFileName());
            }
        }
    }

    /** Unpacks AARs and jetified jars; returns the unpacked AAR folders. */
    static List<Path> unpack() throws IOException {
        // Archives come from out/aar first and then out/jetified, each sorted by name. A jar only
        // adds classes. Each AAR is extracted to out/aarx/NAME, and its folder is returned even
        // when a .done marker shows it was extracted earlier.
        Path classes = out.resolve("classes"), x = out.resolve("aarx");
        Files.createDirectories(classes);
        List<Path> archives = new ArrayList<>();
        for (String dir : new String[]{"aar", "jetified"}) {
            Path d = out.resolve(dir);
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.list(d)) {
                archives.addAll(s.sorted().collect(Collectors.toList()));
            }
        }
        List<Path> folders = new ArrayList<>();
        for (Path a : archives) {
            String name = a.getFileName().toString();
            if (name.endsWith(".jar")) {
                unzipClasses(Files.readAllBytes(a), classes);
                continue;
            }
            if (!name.endsWith(".aar")) continue;
            // Drops the ".aar" suffix; for example foo-1.0.aar is extracted to out/aarx/foo-1.0.
            Path dest = x.resolve(name.substring(0, name.length() - 4));
            folders.add(dest);
            // The marker is written only after every entry has been extracted, so an interrupted
            // extraction is deleted and redone on the next run.
            if (Files.exists(dest.resolve(".done"))) continue;
            deleteTree(dest);
            try (ZipInputStream z = new ZipInputStream(Files.newInputStream(a))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    if (e.isDirectory()) continue;
                    Path t = dest.resolve(e.getName()).normalize();
                    // Skips any entry whose normalized path would land outside the destination
                    // folder.
                    if (!t.startsWith(dest)) continue;
                    Files.createDirectories(t.getParent());
                    byte[] b = z.readAllBytes();
                    // Jars inside the AAR are not kept on disk; their classes go straight into
                    // out/classes. Other entries are written through fixRes, which only changes
                    // res XML.
                    if (e.getName().endsWith(".jar")) unzipClasses(b, classes);
                    else Files.write(t, fixRes(e.getName(), b));
                }
            }
            Files.createFile(dest.resolve(".done"));
        }
        return folders;
    }

    /**
     * Writes every file entry outside META-INF into classes and overwrites a file of the same
     * name. Archives are handled in order, so a later archive's class replaces an earlier one.
     * Paths that would leave the folder are skipped, as in unpack.
     */
    static void unzipClasses(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF")) continue;
                Path t = classes.resolve(e.getName()).normalize();
                if (!t.startsWith(classes)) continue;
                Files.createDirectories(t.getParent());
                Files.write(t, z.readAllBytes());
            }
        }
    }

    /** Text fixes that Debian's aapt v1 needs on library res. */
    static byte[] fixRes(String name, byte[] b) {
        // Only XML under res/ is decoded and rewritten; every other entry, including binary
        // resources, is returned byte for byte.
        if (!name.startsWith("res/") || !name.endsWith(".xml")) return b;
        String s = new String(b, StandardCharsets.UTF_8);
        // In values files, <id name="x"/> and <id name="x"></id> become <item type="id"
        // name="x"/>. A format attribute is removed from android: attr declarations whether it
        // comes before or after name; for example <attr name="android:text" format="string">
        // becomes <attr name="android:text">.
        if (name.startsWith("res/values")) {
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            s = s.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
        } else if (name.startsWith("res/layout")) {
            // In layouts every "@id/ reference becomes "@+id/, so android:layout_below="@id/title"
            // turns into "@+id/title" and creates the id when no declaration precedes it.
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static void aapt(List<Path> libs) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", out.resolve("staged-src").toString(),
                "-M", root.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", out.resolve("resources.ap_").toString()));
        cmd.add("-S");
        cmd.add(root.resolve("src/main/res").toString());
        try (Stream<Path> s = Files.list(root.resolve("stubs"))) {
            for (Path lib : s.sorted().collect(Collectors.toList())) {
                if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
            }
        }
        // TreeSet keeps the package list sorted and free of duplicates.
        Set<String> packages = new TreeSet<>();
        // Packages named here never get an extra R class, even when their code refers to one.
        Set<String> given = Set.of("com.download.library", "com.dueeeke.videoplayer.ijk");
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) continue;
            // Takes the first package attribute found in the manifest text. A library with no
            // manifest, or with no such attribute, contributes only its res.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // usesOwnR, which scans the archive, is called only for packages not listed in given.
            if (m.find() && !given.contains(m.group(1)) && usesOwnR(lib, m.group(1))) packages.add(m.group(1));
        }
        packages.add("com.pelnovik.hezisdk");  // the in-tree SDK's code uses its own R
        // For example, packages a.b and c.d produce --extra-packages a.b:c.d.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Path assets = root.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build; inheritIO has already sent aapt's output to this
        // console.
        if (p.waitFor() != 0) throw new IOException("aapt failed");
        // Points Robolectric at the packaged resources, the manifest and the assets. The assets
        // line is written even when that folder does not exist.
        Path props = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=com.lanvero.bfqsh\n");
    }

    /** True when the library's own classes refer to its R (then aapt must write an R class for it). */
    static boolean usesOwnR(Path lib, String pkg) throws IOException {
        // Looks for the original archive in out/aar and falls back to out/jetified. The library
        // folder name plus .aar gives the archive's file name. Each nested jar's .class files are
        // searched for the bytes of pkg/R$, the prefix of every inner R class name (com.example
        // gives com/example/R$), and the search stops at the first hit.
        Path jar = out.resolve("aar").resolve(lib.getFileName() + ".aar");
        if (!Files.exists(jar)) jar = out.resolve("jetified").resolve(lib.getFileName() + ".aar");
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".jar")) continue;
                try (ZipInputStream c = new ZipInputStream(new ByteArrayInputStream(z.readAllBytes()))) {
                    for (ZipEntry k; (k = c.getNextEntry()) != null; ) {
                        if (k.getName().endsWith(".class") && contains(c.readAllBytes(), needle)) return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Tries every start position where the needle still fits. An empty needle matches at position
     * 0, and a needle longer than hay matches nowhere.
     */
    static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    /**
     * Reverse order puts each child before its parent, so every folder is already empty when it is
     * deleted. A missing path is left alone.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
