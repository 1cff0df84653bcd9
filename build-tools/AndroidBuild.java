// The Android part of the Maven build, run at generate-sources (exec-maven-plugin):
// - unzips each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
//   target/test-classes), as Maven puts no AAR on a class path;
// - copies each AAR's res/ to target/aar-res, rewritten where Debian's aapt v1 rejects it;
// - builds target/android-supplement.apk, the framework resources newer than the API 29
//   framework-res.apk, with their real ids from android.R of the android-all jar;
// - runs aapt: com.valrolio.android.R, target/resources.ap_ and target/r-txt/R.txt;
// - writes an R class for each library package from its R.txt with the app's final ids;
// - writes Robolectric's test_config.properties.
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All methods are static and share base and target, which main sets first; every other method
 * resolves its paths against them, so none can run before main.
 */
public class AndroidBuild {
  static Path base, target;
  /**
   * buildSupplement's dump and runAapt's -I both read this one file, so the supplement is measured
   * against the same framework the app links with.
   */
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  /**
   * Package of aapt's own R class. writeLibraryRClasses never writes an R for it, and the
   * Robolectric config names it as the custom package.
   */
  static final String APP_PACKAGE = "com.valrolio.android";

  public static void main(String[] args) throws Exception {
    // args[0] is the project root, made absolute so every path written to the config file is
    // absolute.
    base = Paths.get(args[0]).toAbsolutePath();
    target = base.resolve("target");
    List<Path> mainAars = list("aars-main.txt");
    List<Path> allAars = list("aars-all.txt");
    // The list files must exist in target, and an empty android-all list makes get(0) throw
    // IndexOutOfBoundsException.
    Path androidAll = list("android-all.txt").get(0);
    for (Path aar : allAars) {
      // contains compares Path objects, so an AAR is treated as main only when both lists spell
      // its path the same way.
      unzipClasses(aar, mainAars.contains(aar) ? target.resolve("classes") : target.resolve("test-classes"));
    }
    List<Path> resDirs = new ArrayList<>();
    List<String[]> libraries = new ArrayList<>(); // package, R.txt path
    for (Path aar : mainAars) {
      // Named after the AAR file without ".aar", e.g. foo-1.2.aar unpacks into aar-res/foo-1.2.
      Path out = target.resolve("aar-res").resolve(aar.getFileName().toString().replace(".aar", ""));
      // The marker is written only after a full extraction, so an interrupted run leaves no marker
      // and the next run deletes the partial directory and starts again.
      if (!Files.exists(out.resolve(".done"))) {
        deleteTree(out);
        Files.createDirectories(out);
        extractAar(aar, out);
        Files.writeString(out.resolve(".done"), "");
      }
      // An AAR without res adds no -S directory but can still get a library R class below.
      if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
      Path manifest = out.resolve("AndroidManifest.xml");
      Path rtxt = out.resolve("R.txt");
      // An empty or missing R.txt yields no library R class for that AAR.
      if (Files.exists(manifest) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
        // A regex over the manifest text, not an XML parser: the first package attribute found
        // wins.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (m.find()) libraries.add(new String[] {m.group(1), rtxt.toString()});
      }
    }
    Path supplement = target.resolve("android-supplement.apk");
    // Built only when the file is absent, so it is reused across runs until it is deleted.
    if (!Files.exists(supplement)) buildSupplement(androidAll, supplement);
    // Must run before writeLibraryRClasses, which reads the R.txt that aapt writes.
    runAapt(resDirs, supplement);
    writeLibraryRClasses(libraries);
    // Robolectric looks for this resource on the test class path, so it goes under test-classes.
    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config,
        "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
            + "android_custom_package=" + APP_PACKAGE + "\n"
            + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n");
  }

  static List<Path> list(String name) throws IOException {
    // Split on the platform path separator, ':' on Linux. A blank file gives an empty list rather
    // than a list holding one empty path.
    String s = Files.readString(target.resolve(name)).trim();
    if (s.isEmpty()) return new ArrayList<>();
    return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
  }

  static void unzipClasses(Path aar, Path into) throws IOException {
    // The stamp is keyed by file name only; once it exists, any AAR of that name is skipped.
    Path stamp = target.resolve("aar-stamps").resolve(aar.getFileName().toString());
    if (Files.exists(stamp)) return;
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zip.entries())) {
        String n = e.getName();
        // Any .jar under libs/ qualifies, including jars in subdirectories.
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          // The inner jar is read as a stream straight from the outer zip, with no temporary file.
          try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
              // META-INF entries such as manifests and signatures are dropped, except
              // .kotlin_module files, which the Kotlin compiler reads to find top-level
              // declarations.
              if (c.isDirectory() || (c.getName().startsWith("META-INF/") && !c.getName().endsWith(".kotlin_module"))) continue;
              Path dest = into.resolve(c.getName()).normalize();
              // After normalize, an entry such as ../x resolves outside the output directory,
              // fails startsWith and is skipped.
              if (!dest.startsWith(into)) continue;
              Files.createDirectories(dest.getParent());
              // A class found in several jars is overwritten each time, so the last copy in entry
              // order wins.
              Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
            }
          }
        }
      }
    }
    // The stamp is written last, so a failed unpack is retried on the next run.
    Files.createDirectories(stamp.getParent());
    Files.writeString(stamp, "");
  }

  static void extractAar(Path aar, Path out) throws IOException {
    // Macros from every XML file are collected before any rewrite, so a file can use a macro
    // defined in another file.
    Map<String, String> macros = new HashMap<>();
    // Texts are held in archive order and written only after every macro is known.
    Map<Path, String> texts = new LinkedHashMap<>();
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zip.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        // Only res/, R.txt and the manifest are kept; classes are handled separately by
        // unzipClasses.
        if (!(n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) continue;
        Path dest = out.resolve(n);
        Files.createDirectories(dest.getParent());
        // Every .xml is held as UTF-8 text, including layouts, since any of them may use macros or
        // @id references.
        if (n.endsWith(".xml")) {
          String text = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
          texts.put(dest, text);
          Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(text);
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        } else {
          Files.copy(zip.getInputStream(e), dest, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    for (Map.Entry<Path, String> t : texts.entrySet()) {
      String s = t.getValue();
      // Decided by the parent directory's name, so values-fr and values-v21 count as values too.
      boolean values = t.getKey().getParent().getFileName().toString().startsWith("values");
      // Each macro definition is removed together with the whitespace before it.
      s = s.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
      // Each @macro/name becomes its body; an unknown name keeps its text. For example, @macro/a
      // with <macro name="a">@string/x</macro> becomes @string/x, and quoteReplacement keeps any $
      // in a body literal.
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_]+)").matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
      m.appendTail(sb);
      s = sb.toString();
      if (values) {
        // Self-closing <id/> and empty <id></id> both become an id item.
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // A percentage dimen such as 50% becomes a fraction item with the same value.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
            "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // format is removed from android: attrs in either attribute order, so their format comes
        // from the framework declaration.
        s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        s = s.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
      } else {
        // In layouts and other non-values XML, @id/ becomes @+id/, so an id no values file
        // declares is still created.
        s = s.replace("=\"@id/", "=\"@+id/");
      }
      Files.writeString(t.getKey(), s);
    }
  }

  /** Framework resources of android.R (SDK 35) that the API 29 framework-res.apk lacks. */
  static void buildSupplement(Path androidAll, Path apk) throws Exception {
    Set<String> known = new HashSet<>();
    // Only stdout is read for names; an empty dump leaves known empty, and then every int field of
    // android.R is added.
    Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(false).start();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      // For example, a spec line for android:attr/foo yields attr/foo.
      Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z-]+/[A-Za-z0-9_.]+):");
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        if (m.find()) known.add(m.group(1));
      }
    }
    p.waitFor();
    Path dir = target.resolve("android-supplement");
    // Rebuilt from an empty directory each time so that no old values remain.
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    StringBuilder values = new StringBuilder("<resources>\n");
    StringBuilder pub = new StringBuilder("<resources>\n");
    // A null parent keeps the host class path out, so android.R comes only from the android-all
    // jar.
    try (URLClassLoader loader = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      // A type that android.R lacks is skipped through the ClassNotFoundException below.
      for (String type : new String[] {"attr", "color", "dimen", "drawable", "id", "integer", "string", "style", "bool", "layout", "anim", "interpolator", "array", "fraction", "plurals", "transition", "animator", "xml", "raw", "mipmap"}) {
        Class<?> c;
        try {
          c = Class.forName("android.R$" + type, false, loader);
        } catch (ClassNotFoundException e) {
          continue;
        }
        for (java.lang.reflect.Field f : c.getFields()) {
          // Only int fields are taken, so int[] styleable arrays are skipped.
          if (f.getType() != int.class) continue;
          int id = f.getInt(null);
          // Ids with upper 16 bits equal to 0x01b7 are skipped, e.g. 0x01b70005 & 0xffff0000 gives
          // 0x01b70000.
          if ((id & 0xffff0000) == 0x01b70000) continue;
          String name = f.getName();
          if (known.contains(type + "/" + name)) continue;
          // Style fields use _ where style names use dots, e.g. Theme_Material_Light becomes
          // Theme.Material.Light. Both spellings are checked against known.
          String resName = type.equals("style") ? name.replace('_', '.') : name;
          if (known.contains(type + "/" + resName)) continue;
          // Each missing resource gets a value line from valueFor and a public entry with its
          // android.R id, so the apk's ids match the jar's.
          values.append(valueFor(type, resName)).append('\n');
          // The id is zero-padded to eight hex digits.
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, resName, id));
        }
      }
    }
    values.append("</resources>\n");
    pub.append("</resources>\n");
    Files.writeString(dir.resolve("res/values/values.xml"), values.toString());
    Files.writeString(dir.resolve("res/values/public.xml"), pub.toString());
    // package="android" puts these resources in the android package, so app resources refer to
    // them as @android:.
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    // -x has aapt build non-application resource ids, which public.xml pins to android.R's values.
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), true);
  }

  static String valueFor(String type, String name) {
    switch (type) {
      // The broad format list lets the attr take any of these kinds of value.
      case "attr": return "  <attr name=\"" + name + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>";
      case "color": return "  <color name=\"" + name + "\">#ff000000</color>";
      case "dimen": return "  <dimen name=\"" + name + "\">0dp</dimen>";
      case "drawable": return "  <drawable name=\"" + name + "\">#00000000</drawable>";
      case "integer": return "  <integer name=\"" + name + "\">0</integer>";
      case "bool": return "  <bool name=\"" + name + "\">false</bool>";
      // The string's text is its own name.
      case "string": return "  <string name=\"" + name + "\">" + name + "</string>";
      case "style": return "  <style name=\"" + name + "\"/>";
      case "array": return "  <array name=\"" + name + "\"/>";
      // The plurals element gets a single quantity, other.
      case "plurals": return "  <plurals name=\"" + name + "\"><item quantity=\"other\">x</item></plurals>";
      case "fraction": return "  <item type=\"fraction\" name=\"" + name + "\">1%</item>";
      default: return "  <item type=\"" + type + "\" name=\"" + name + "\">@null</item>";
    }
  }

  static void runAapt(List<Path> resDirs, Path supplement) throws Exception {
    Path rDir = target.resolve("generated-sources/r");
    Path apk = target.resolve("resources.ap_");
    Path appRes = base.resolve("src/main/res");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    // The cutoff comes only from app res and the manifest, so a change in AAR res or the
    // supplement alone does not rerun aapt.
    long newest = Math.max(newestIn(appRes), Files.getLastModifiedTime(manifest).toMillis());
    // aapt is skipped when resources.ap_ is newer than every app input and R.txt exists; deleting
    // either one forces a rebuild.
    if (Files.exists(apk) && Files.getLastModifiedTime(apk).toMillis() > newest
        && Files.exists(target.resolve("r-txt/R.txt"))) return;
    // Old R sources are removed first, so a package that is gone leaves no R.java behind.
    deleteTree(rDir);
    Files.createDirectories(rDir);
    Files.createDirectories(target.resolve("r-txt"));
    // --auto-add-overlay lets later -S dirs add resources as well as override them. The supplement
    // is a second -I, so its ids link like framework ones, and the app res, listed first, wins
    // over AAR res.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-I", supplement.toString(),
        "-J", rDir.toString(), "--output-text-symbols", target.resolve("r-txt").toString(),
        "-F", apk.toString(), "-S", appRes.toString()));
    for (Path d : resDirs) {
      cmd.add("-S");
      cmd.add(d.toString());
    }
    run(cmd, true);
  }

  /**
   * Returns the newest modification time in ms over the directory and everything below it; a
   * missing directory counts as 0.
   */
  static long newestIn(Path dir) throws IOException {
    if (!Files.exists(dir)) return 0;
    try (Stream<Path> s = Files.walk(dir)) {
      return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
    }
  }

  /** One R class a library package, its fields from its R.txt and its values from the app's. */
  static void writeLibraryRClasses(List<String[]> libraries) throws IOException {
    // The app's R.txt supplies the final values keyed type/name. For example, "int string title
    // 0x7f0e0001" maps string/title to 0x7f0e0001, and int[] lines go to arrays.
    Map<String, String> ids = new HashMap<>();
    Map<String, String> arrays = new HashMap<>();
    for (String line : Files.readAllLines(target.resolve("r-txt/R.txt"))) {
      // A limit of 4 keeps an int[] value such as { 0x7f010001, 0x7f010002 } whole in p[3];
      // shorter lines are skipped.
      String[] p = line.split(" ", 4);
      if (p.length < 4) continue;
      (p[0].equals("int[]") ? arrays : ids).put(p[1] + "/" + p[2], p[3]);
    }
    Path rDir = target.resolve("generated-sources/r");
    // Seeded with the app package so aapt's R.java is never overwritten; a repeated library
    // package is written once, and the first one wins.
    Set<String> done = new HashSet<>(List.of(APP_PACKAGE));
    for (String[] lib : libraries) {
      if (!done.add(lib[0])) continue;
      // A TreeMap orders the inner classes by type name, so the output is the same on every run.
      Map<String, StringBuilder> types = new TreeMap<>();
      for (String line : Files.readAllLines(Paths.get(lib[1]))) {
        String[] p = line.split(" ", 4);
        if (p.length < 4) continue;
        String key = p[1] + "/" + p[2];
        String value = p[0].equals("int[]") ? arrays.get(key) : ids.get(key);
        // Symbols missing from the app's R.txt are dropped, so each library R holds only ids the
        // final apk has.
        if (value == null) continue;
        types.computeIfAbsent(p[1], k -> new StringBuilder())
            .append("    public static ").append(p[0].equals("int[]") ? "final int[] " : "final int ")
            .append(p[2]).append(" = ").append(value).append(";\n");
      }
      StringBuilder src = new StringBuilder("package " + lib[0] + ";\n\npublic final class R {\n");
      for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
        src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
      }
      src.append("}\n");
      // Written beside aapt's R under generated-sources/r, e.g. a.b.c goes to a/b/c/R.java.
      Path out = rDir.resolve(lib[0].replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, src.toString());
    }
  }

  static void run(List<String> cmd, boolean filter) throws Exception {
    // stderr is merged into stdout, so this one reader drains both and aapt cannot stall on a full
    // pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    StringBuilder out = new StringBuilder();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) {
        // With filter set, aapt's ResourceType warnings and "Package not found" lines are dropped.
        if (filter && (line.startsWith("ResourceType W") || line.contains("Package not found")
            || line.startsWith("W/ResourceType"))) continue;
        out.append(line).append('\n');
      }
    }
    int rc = p.waitFor();
    // Output is printed only after exit, and even on failure, so aapt's messages appear before the
    // exception.
    if (out.length() > 0) System.out.print(out);
    // The message names only the first three arguments, e.g. "aapt package -f".
    if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, 3)));
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse order puts children before their parents, since Files.delete removes only empty
      // directories.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
