/*
 * Prepares the Android inputs of the Maven build in a fixed order over one output folder, with the
 * static fields below as the only shared state. The link step reads the res folders that unpacking
 * wrote and rewrote. The library R step reads the app R.java that the link wrote. Each unpacked
 * AAR keeps a marker, so later runs skip it, and a list of the class files it supplied, which
 * decides what stays in target/classes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android steps of the Maven build, JDK only (run by the pom: java build/AndroidBuild.java target framework-res.apk).
 * 1. Mirrors src/main/java and stubs/ into target/src-main, less the files named in build/out-of-build.txt.
 * 2. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes),
 *    and its res/ into target/aar-res, rewritten where Debian's aapt (aapt1) cannot read what aapt2 wrote.
 * 3. Links the app's and the libraries' resources with aapt into com.belvetec.ang.R and target/resources.apk.
 * 4. Writes each library's R class from its R.txt, with the ids of the app's table.
 */
public class AndroidBuild {
    /**
     * target is set from the first argument before any step uses it. root is the working
     * directory, so relative paths handed to aapt, such as src/main/res, only resolve when the
     * build starts at the project root.
     */
    static Path target, root = Paths.get("").toAbsolutePath();
    /**
     * aapt writes R.java under the manifest's package, and writeLibraryRs reads it from this path,
     * so this must match the package in src/main/AndroidManifest.xml.
     */
    static final String APP_PACKAGE = "com.belvetec.ang";

    /**
     * Needs two arguments, the output folder and the framework APK for aapt -I. The steps run in
     * sequence and any exception stops the build.
     */
    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]);
        String frameworkRes = args[1];
        mirrorSources();
        Map<String, Path> libraries = unpackAars();
        linkResources(frameworkRes, libraries.values());
        writeLibraryRs(libraries);
    }

    /**
     * Builds the mirror again on every run, so a source that was deleted or newly listed as out of
     * build does not linger.
     */
    static void mirrorSources() throws IOException {
        Set<String> out = new HashSet<>();
        Path list = root.resolve("build/out-of-build.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                // Text after # is a comment, so "src/main/java/a/B.java  # old" becomes
                // "src/main/java/a/B.java". Entries are relative to the project root.
                String path = line.replaceAll("#.*", "").trim();
                if (!path.isEmpty()) out.add(path);
            }
        }
        Path mirror = target.resolve("src-main");
        deleteTree(mirror);
        for (String dir : new String[]{"src/main/java", "stubs"}) {
            Path from = root.resolve(dir);
            if (!Files.isDirectory(from)) continue;
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String relative = root.relativize(file).toString();
                    // An entry ending in / excludes everything under that prefix; for example
                    // "stubs/app/" drops stubs/app/x/Y.java. Any other entry must match the path
                    // exactly.
                    if (out.contains(relative) || out.stream().anyMatch(p -> p.endsWith("/") && relative.startsWith(p))) continue;
                    // Both trees map into the same mirror by their own relative paths. A file
                    // found at the same package path in both makes the second Files.copy throw,
                    // because it does not replace.
                    Path copy = mirror.resolve(from.relativize(file));
                    Files.createDirectories(copy.getParent());
                    Files.copy(file, copy);
                }
            }
        }
    }

    /** Returns the unpacked res folder of each main AAR that has resources or an R.txt, by AAR name. */
    static Map<String, Path> unpackAars() throws Exception {
        // Sorted by name, so the -S order given to aapt and the R generation are the same on every
        // run.
        Map<String, Path> libraries = new TreeMap<>();
        Path mainAars = target.resolve("aars/main"), testAars = target.resolve("aars/test");
        Set<String> main = new HashSet<>();
        for (Path aar : list(mainAars)) main.add(aar.getFileName().toString());
        List<Path> all = new ArrayList<>(list(mainAars));
        // An AAR present in both folders counts only as main: its classes go to target/classes and
        // its resources are linked.
        for (Path aar : list(testAars)) if (!main.contains(aar.getFileName().toString())) all.add(aar);
        for (Path aar : all) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // Whether an AAR is a test AAR depends only on the folder it came from.
            boolean test = !aar.getParent().equals(mainAars);
            Path classes = target.resolve(test ? "test-classes" : "classes");
            Path unpacked = target.resolve("aar-res").resolve(name);
            Path marker = unpacked.resolve(".unpacked");
            // Registered before the marker check, so an AAR unpacked on an earlier run still takes
            // part in linking and R writing. Test AARs are never registered, so their res is
            // unpacked but never linked.
            if (!test) libraries.put(name, unpacked);
            if (Files.exists(marker)) continue;
            // Clears what is left of an unpack that failed before its marker was written.
            deleteTree(unpacked);
            Files.createDirectories(unpacked);
            List<String> unpackedClasses = new ArrayList<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    String n = entry.getName();
                    if (entry.isDirectory()) continue;
                    // A test AAR's jars go to target/test-classes, a main AAR's to target/classes.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(entry)) { unpackedClasses.addAll(unjar(in, classes)); }
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        // Only res/, R.txt and the manifest are kept; any other entry of the AAR
                        // is ignored.
                        Path file = unpacked.resolve(n);
                        Files.createDirectories(file.getParent());
                        try (InputStream in = zip.getInputStream(entry)) { Files.copy(in, file); }
                    }
                }
            }
            rewriteForAapt1(unpacked.resolve("res"));
            Files.write(unpacked.resolve("classes.list"), unpackedClasses);
            // Created last, so the marker exists only when extraction, rewriting and the class
            // list all succeeded.
            Files.createFile(marker);
        }
        // What a file out of the build compiled to earlier must not stand in for it: keep only the AARs' classes.
        Set<String> keep = new HashSet<>();
        // Only main AARs' lists count, since test AARs unpack into test-classes.
        for (Path library : libraries.values()) keep.addAll(Files.readAllLines(library.resolve("classes.list")));
        Path classes = target.resolve("classes");
        if (Files.isDirectory(classes)) {
            try (Stream<Path> walk = Files.walk(classes)) {
                for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Deletes every file in target/classes that no main AAR listed, including
                    // classes compiled there by an earlier run.
                    if (!keep.contains(classes.relativize(p).toString())) Files.delete(p);
                }
            }
        }
        return libraries;
    }

    /**
     * Returns the entry names, which become classes.list. It overwrites existing files, so when
     * two jars carry the same path, the jar unpacked later wins.
     */
    static List<String> unjar(InputStream jar, Path into) throws IOException {
        List<String> names = new ArrayList<>();
        ZipInputStream zip = new ZipInputStream(jar);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            // Skips signatures and other META-INF files but keeps .kotlin_module files, which
            // Kotlin compilation reads from the classpath.
            if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue;
            Path file = into.resolve(e.getName());
            Files.createDirectories(file.getParent());
            // Copies the current entry up to its end; the caller's try closes the stream
            // afterwards.
            Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
            names.add(e.getName());
        }
        return names;
    }

    /**
     * Matches a macro whose value is plain text, with the whitespace after it. A macro whose body
     * holds an element is not matched.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    /**
     * For example, values-night-v31 gives 31 and is dropped, while mipmap-anydpi-v26 gives 26 and
     * is kept.
     */
    static final Pattern NEWER_FOLDER = Pattern.compile(".*-v(\\d+)(-.*)?");

    /** aapt1 reads the resources of API 29 and its own syntax: drop or rewrite what aapt2 alone understands. */
    static void rewriteForAapt1(Path res) throws Exception {
        if (!Files.isDirectory(res)) return;
        for (Path folder : list(res)) {
            Matcher m = NEWER_FOLDER.matcher(folder.getFileName().toString());
            if (m.matches() && Integer.parseInt(m.group(1)) > 29) deleteTree(folder);
        }
        // All definitions are gathered before any file is rewritten, so a reference can use a
        // macro from another file. When a name repeats, the file read last wins.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(res)) {
            // Walked after the folder deletions, so dropped folders are not read.
            files = walk.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path file : files) {
            Matcher m = MACRO.matcher(read(file));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path file : files) {
            String xml = read(file), was = xml;
            // Runs before the other rewrites. The files it writes are not in files, so none of the
            // rewrites below reach them.
            if (xml.contains("aapt:attr")) xml = extractInline(file, xml);
            xml = MACRO.matcher(xml).replaceAll("");
            // Up to five rounds, because a macro's value may itself name a macro. For example, a →
            // @macro/b and b → @dimen/x reach @dimen/x in two rounds. An unknown name becomes
            // @null.
            for (int i = 0; i < 5 && xml.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                m.appendTail(sb);
                xml = sb.toString();
            }
            // For example, <dimen name="w">50%</dimen> becomes <item name="w"
            // type="dimen">50%</item>.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            Matcher attr = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(xml);
            StringBuilder plain = new StringBuilder();
            while (attr.find()) attr.appendReplacement(plain, Matcher.quoteReplacement(attr.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            xml = attr.appendTail(plain).toString();
            // lStar is not a framework attribute at API 29, so both its uses and its declarations
            // are removed.
            xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "").replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
            // Outside values folders, @id/ becomes @+id/, so an id that is referenced but declared
            // nowhere aapt sees is created instead of failing the link.
            if (!file.getParent().getFileName().toString().startsWith("values")) xml = xml.replace("\"@id/", "\"@+id/");
            // Writes only changed files, which leaves their timestamps alone otherwise.
            if (!xml.equals(was)) Files.writeString(file, xml);
        }
    }

    /**
     * AAPT_NS is the namespace of aapt:attr. In a namespace-aware DOM, XMLNS is the namespace of
     * the xmlns declarations.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt", XMLNS = "http://www.w3.org/2000/xmlns/";

    /** Moves each inline {@code <aapt:attr>} resource into a file of its own beside this one, as aapt2 does. */
    static String extractInline(Path file, String xml) throws Exception {
        javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        // Needed for getElementsByTagNameNS and for seeing the xmlns declarations as namespaced
        // attributes.
        f.setNamespaceAware(true);
        org.w3c.dom.Document doc = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(xml)));
        org.w3c.dom.NodeList found = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        List<org.w3c.dom.Element> inline = new ArrayList<>();
        // Copied into a list because the live NodeList would shift as elements are removed.
        for (int i = 0; i < found.getLength(); i++) inline.add((org.w3c.dom.Element) found.item(i));
        // The list is in document order, so reversing it handles nested aapt:attr elements first.
        // An outer one is then imported with its inner ones already replaced by references. The
        // last one in the file gets _inline_1.
        Collections.reverse(inline);
        String base = file.getFileName().toString().replace(".xml", "");
        // The folder name before its first qualifier; for example, drawable-v24 gives drawable.
        String type = file.getParent().getFileName().toString().split("-")[0];
        org.w3c.dom.NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
        int n = 0;
        for (org.w3c.dom.Element a : inline) {
            org.w3c.dom.Element child = null;
            // Takes the first element child. An aapt:attr with no element child leaves child null,
            // and importNode then fails.
            for (org.w3c.dom.Node c = a.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c instanceof org.w3c.dom.Element) { child = (org.w3c.dom.Element) c; break; }
            }
            // For example, the first resource extracted from ic_check.xml becomes
            // ic_check_inline_1.xml.
            String name = base + "_inline_" + (++n);
            org.w3c.dom.Document part = f.newDocumentBuilder().newDocument();
            org.w3c.dom.Element partRoot = (org.w3c.dom.Element) part.importNode(child, true);
            for (int i = 0; i < rootAttrs.getLength(); i++) {
                org.w3c.dom.Node ns = rootAttrs.item(i);
                // Copies the root's namespace declarations except aapt, so prefixes such as
                // android: stay bound in the new file.
                if (XMLNS.equals(ns.getNamespaceURI()) && !AAPT_NS.equals(ns.getNodeValue())) partRoot.setAttributeNS(XMLNS, ns.getNodeName(), ns.getNodeValue());
            }
            part.appendChild(partRoot);
            Files.writeString(file.resolveSibling(name + ".xml"), serialize(part));
            org.w3c.dom.Element owner = (org.w3c.dom.Element) a.getParentNode();
            String attrName = a.getAttribute("name");
            // The aapt:attr's name, such as android:drawable, becomes an attribute on the parent,
            // for example android:drawable="@drawable/ic_check_inline_1".
            owner.setAttributeNS("http://schemas.android.com/apk/res/android", attrName, "@" + type + "/" + name);
            owner.removeChild(a);
        }
        // Drops xmlns:aapt, which nothing uses once every aapt:attr is gone.
        doc.getDocumentElement().removeAttributeNS(XMLNS, "aapt");
        return serialize(doc);
    }

    static String serialize(org.w3c.dom.Document doc) throws Exception {
        StringWriter out = new StringWriter();
        // An identity transform with default settings: an XML declaration is written and no
        // indentation is added.
        javax.xml.transform.TransformerFactory.newInstance().newTransformer()
                .transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(out));
        return out.toString();
    }

    static void linkResources(String frameworkRes, Collection<Path> libraries) throws Exception {
        Path rDir = target.resolve("generated-sources/r");
        // Removed first, so an R.java left by an earlier run, including one for a library no
        // longer present, is not compiled.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m puts R.java in package folders under -J. --auto-add-overlay lets a later -S folder
        // add resources the earlier ones do not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", frameworkRes,
                "-J", rDir.toString(), "-F", target.resolve("resources.apk").toString()));
        if (Files.isDirectory(root.resolve("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        // The app's res comes first. aapt gives earlier -S folders precedence, so an app resource
        // overrides a library resource of the same name.
        if (Files.isDirectory(root.resolve("src/main/res"))) cmd.addAll(List.of("-S", "src/main/res"));
        for (Path library : libraries) {
            if (Files.isDirectory(library.resolve("res"))) cmd.addAll(List.of("-S", library.resolve("res").toString()));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output goes straight to the build log; a nonzero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+) \\{");
    /**
     * Matches int fields only; int[] lines, such as styleable arrays, do not match.
     */
    static final Pattern R_FIELD = Pattern.compile("public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");

    static void writeLibraryRs(Map<String, Path> libraries) throws IOException {
        Path rDir = target.resolve("generated-sources/r");
        Map<String, Map<String, Integer>> app = new HashMap<>();
        String type = null;
        // Expects one declaration per line, which is how aapt writes R.java. The table maps type
        // to name to id.
        for (String line : Files.readAllLines(rDir.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"))) {
            Matcher c = R_CLASS.matcher(line), f = R_FIELD.matcher(line);
            if (c.find()) type = c.group(1);
            else if (f.find() && !"styleable".equals(type)) app.computeIfAbsent(type, k -> new HashMap<>()).put(f.group(1), Integer.decode(f.group(2)));
        }
        // Sorted by package. AARs that share a package have their R.txt lines merged into one R.
        Map<String, List<String>> byPackage = new TreeMap<>();
        for (Path library : libraries.values()) {
            Path rTxt = library.resolve("R.txt"), manifest = library.resolve("AndroidManifest.xml");
            if (!Files.exists(rTxt) || !Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
            // A library claiming the app's package would overwrite the app's R, so it is skipped.
            if (!m.find() || m.group(1).equals(APP_PACKAGE)) continue;
            byPackage.computeIfAbsent(m.group(1), k -> new ArrayList<>()).addAll(Files.readAllLines(rTxt));
        }
        for (Map.Entry<String, List<String>> e : byPackage.entrySet()) {
            Path source = rDir.resolve(e.getKey().replace('.', '/') + "/R.java");
            // An R.java already in the sources for that package takes precedence, so none is
            // written.
            if (Files.exists(root.resolve("src/main/java/" + e.getKey().replace('.', '/') + "/R.java"))) continue;
            Files.createDirectories(source.getParent());
            Files.writeString(source, libraryR(e.getKey(), e.getValue(), app));
        }
    }

    /** One library's R: ints by name from the app's table; styleables re-sorted by the ids they get here. */
    static String libraryR(String pkg, List<String> rTxt, Map<String, Map<String, Integer>> app) {
        Map<String, Map<String, String>> fields = new TreeMap<>();
        // Keeps R.txt order, which is also the order the arrays are written in.
        Map<String, long[]> arrays = new LinkedHashMap<>();
        Map<String, Map<String, Integer>> indexes = new LinkedHashMap<>();
        for (String line : rTxt) {
            // Splits into at most four words, so an array line keeps its whole brace list in w[3].
            // For example, "int[] styleable Foo { 0x1, 0x2 }".
            String[] w = line.trim().split("\\s+", 4);
            if (w.length < 4) continue;
            if (w[0].equals("int[]")) {
                // An empty "{ }" leaves one empty string, which gives a zero-length array.
                String[] ids = w[3].replaceAll("[{}\\s]", "").split(",");
                long[] v = new long[ids[0].isEmpty() ? 0 : ids.length];
                // Long.decode also accepts hex values above Integer.MAX_VALUE.
                for (int i = 0; i < v.length; i++) v[i] = Long.decode(ids[i]);
                arrays.put(w[2], v);
            } else if (w[1].equals("styleable")) {
                // Relies on the int[] line coming before its index lines in R.txt. For example,
                // with arrays Foo and Foo_Bar, the field Foo_Bar_android_text gives a cut of 7:
                // array Foo_Bar, attribute android_text.
                int cut = bestArray(arrays.keySet(), w[2]);
                String array = w[2].substring(0, cut);
                indexes.computeIfAbsent(array, k -> new LinkedHashMap<>()).put(w[2].substring(cut + 1), Integer.parseInt(w[3]));
            } else {
                // Takes the app table's id for the same type and name; a name the app table lacks
                // becomes 0.
                Integer id = app.getOrDefault(w[1], Map.of()).get(w[2]);
                fields.computeIfAbsent(w[1], k -> new TreeMap<>()).put(w[2], id == null ? "0" : "0x" + Integer.toHexString(id));
            }
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n// Written by build/AndroidBuild.java from the library's R.txt\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : fields.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            t.getValue().forEach((n, v) -> sb.append("    public static final int ").append(n).append(" = ").append(v).append(";\n"));
            sb.append("  }\n");
        }
        // Always written, even when the library has no styleables.
        sb.append("  public static final class styleable {\n");
        Map<String, Integer> attrs = app.getOrDefault("attr", Map.of());
        for (Map.Entry<String, long[]> a : arrays.entrySet()) {
            Map<String, Integer> idx = indexes.getOrDefault(a.getKey(), Map.of());
            List<Map.Entry<String, Long>> entries = new ArrayList<>();
            for (Map.Entry<String, Integer> i : idx.entrySet()) {
                long original = a.getValue()[i.getValue()];
                // Ids below 0x7f000000, such as framework attributes, are kept from R.txt. Zero or
                // app-range ids take the app's attr id by name, or 0 if the name is missing.
                long id = original != 0 && original < 0x7f000000L ? original : attrs.getOrDefault(i.getKey(), 0);
                entries.add(Map.entry(i.getKey(), id));
            }
            // Sorted ascending and indexes renumbered to match. For example, a=0x7f010005 and
            // b=0x7f010002 give { 0x7f010002, 0x7f010005 }, with Foo_b=0 and Foo_a=1. Array slots
            // with no index line are dropped.
            entries.sort(Map.Entry.comparingByValue());
            sb.append("    public static final int[] ").append(a.getKey()).append(" = { ")
                    .append(entries.stream().map(x -> "0x" + Long.toHexString(x.getValue())).collect(Collectors.joining(", "))).append(" };\n");
            for (int i = 0; i < entries.size(); i++) {
                sb.append("    public static final int ").append(a.getKey()).append('_').append(entries.get(i).getKey()).append(" = ").append(i).append(";\n");
            }
        }
        return sb.append("  }\n}\n").toString();
    }

    /** The length of the longest styleable array name that prefixes an index field's name. */
    static int bestArray(Set<String> arrays, String field) {
        // Starts at the first underscore, so when no longer known name matches, the array is the
        // text before the first _.
        int best = field.indexOf('_');
        // The longest matching array name wins, so Foo_Bar beats Foo.
        for (String a : arrays) if (a.length() > best && field.startsWith(a + "_")) best = a.length();
        return best;
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder gives an empty list; the result is sorted for a stable order.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static String read(Path file) throws IOException { return Files.readString(file, StandardCharsets.UTF_8); }

    /**
     * Does nothing when the path is missing. Deletes in reverse path order, so children go before
     * their folders.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
