/*
 * Copies each regular file under the folder args[0] to the same relative path under args[1]. A
 * first pass collects the macro definitions of every values folder into one map, and the second
 * pass needs that whole map, since a file may use a macro defined in another. In the second pass
 * non-XML files are copied unchanged. XML files are rewritten as text: macros are inlined and
 * their definitions dropped, and newer resource forms are turned into older ones.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/** Copies a library's res folder, rewritten so that Debian's aapt 1 (API 29) can read it. */
public class AarRes {
    public static void main(String[] args) throws IOException {
        Path in = Paths.get(args[0]), out = Paths.get(args[1]);
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        try (Stream<Path> s = Files.walk(in)) {
            // A folder whose name contains -v followed by a number starting 30 to 99 is skipped
            // with all its files, so neither pass sees it.
            files = s.filter(Files::isRegularFile)
                    .filter(p -> !Pattern.compile("-v(3\\d|[4-9]\\d)").matcher(p.getParent().getFileName().toString()).find())
                    .collect(Collectors.toList());
        }
        for (Path p : files) {
            if (p.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = macro.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2));
            }
        }
        for (Path p : files) {
            Path target = out.resolve(in.relativize(p));
            Files.createDirectories(target.getParent());
            if (!p.toString().endsWith(".xml")) {
                Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String s = Files.readString(p);
            s = macro.matcher(s).replaceAll("");
            // Up to five rounds resolve a macro whose value names another macro, and the loop
            // stops early once no reference is left.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            }
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            s = s.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
            s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            s = s.replace("\"@id/", "\"@+id/");
            Files.writeString(target, s);
        }
    }
}
