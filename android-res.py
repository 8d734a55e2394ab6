#!/usr/bin/env python3
"""Android AAR + resource step for a plain-Maven build; exec-maven-plugin runs it in generate-sources.

usage: android-res.py BASEDIR BUILD_DIR APP_PACKAGE [TRANSITIVE_R [EXTRA_PACKAGES]]
  TRANSITIVE_R=true: every library R class gets all symbols (like aapt --extra-packages / AGP's old
  transitive R), for code that reads e.g. com.google.android.material.R.attr.colorPrimary. Default false:
  a library R has the symbols of its own R.txt (what AGP 8's non-transitive R gives).
  EXTRA_PACKAGES: colon-separated packages of the app's own code that import an R of their own; each gets
  an R with the app's symbols (aapt --extra-packages).

Input : BUILD_DIR/aar-files/*.aar (copied there by maven-dependency-plugin:copy-dependencies),
        BASEDIR/src/main/{AndroidManifest.xml,res,assets}
Output: BUILD_DIR/classes/...            classes of every AAR's classes.jar and libs/*.jar
        BUILD_DIR/generated-sources/r/   R.java of the app package (aapt) and of every library package
                                         (fields named in the library's R.txt, values from the app's table)
        BUILD_DIR/resources.ap_          compiled resources + manifest, loaded by Robolectric
        BUILD_DIR/generated-test-resources/robolectric/com/android/tools/test_config.properties
Needs : Debian packages aapt and android-framework-res (framework-res.apk of API 29).
"""
import io, os, re, shutil, subprocess, sys, zipfile

FW = "/usr/share/android-framework-res/framework-res.apk"
FW_API = 29  # android-framework-res in Debian 12 is Android 10


def log(*a):
    print("android-res:", *a, flush=True)


# ---------------------------------------------------------------- resource rewriting
def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FW], capture_output=True, text=True).stdout
    attrs = set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", out))
    if len(attrs) < 1000:
        sys.exit("android-res: could not list the framework's attributes with aapt dump")
    return attrs


def sanitize(resdirs, extra_dir):
    """Rewrite aapt2-era library resources into what aapt v1 + the API-29 framework accepts."""
    fw = framework_attrs()
    newer = lambda n: n not in fw  # android:* attribute that API 29 lacks
    for d in resdirs:  # configurations newer than the framework (color-v31 uses @android:color/system_*)
        for sub in os.listdir(d):
            m = re.search(r"-v(\d+)(?:-|$)", sub)
            if m and int(m.group(1)) > FW_API:
                shutil.rmtree(os.path.join(d, sub))
    files = [os.path.join(r, f) for d in resdirs for r, _, fs in os.walk(d) for f in fs if f.endswith(".xml")]
    isvalues = lambda p: os.path.basename(os.path.dirname(p)).startswith("values")
    macros, renamed = {}, set()
    for p in files:
        if isvalues(p):
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(p, encoding="utf-8").read(), re.S):
                macros[m.group(1)] = m.group(2).strip()

    def styleable(m):
        seen = set()

        def one(a):
            n = re.search(r'\bname="([^"]+)"', a.group(0)).group(1)
            if n in seen:  # aapt v1 rejects an attr listed twice
                return ""
            seen.add(n)
            if n.startswith("android:") and newer(n[8:]):
                renamed.add(n[8:])  # android:lStar -> local attr android_lStar: same R.styleable field name
                return '<attr name="android_%s"/>' % n[8:]
            # format= on a framework attr counts as a redefinition for aapt v1
            return re.sub(r'\s+format="[^"]*"', "", a.group(0)) if n.startswith("android:") else a.group(0)
        return re.sub(r"<attr\b[^>]*/>", one, m.group(0))

    for p in files:
        s = o = open(p, encoding="utf-8").read()
        if isvalues(p):
            s = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>\s*', "", s, flags=re.S)  # aapt2-only <macro>
            s = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)  # <id> shorthand
            s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%p?)\s*</dimen>',  # aapt v1: no % in <dimen>
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            s = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, s, flags=re.S)
            s = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',  # style items for newer attrs
                       lambda m: "" if newer(m.group(1)) else m.group(0), s)
        else:
            s = s.replace('"@id/', '"@+id/')  # aapt v1 wants an id declared before it is referenced
            s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if newer(m.group(1)) else m.group(0), s)
        if "@macro/" in s:
            s = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], s)
        if s != o:
            open(p, "w", encoding="utf-8").write(s)
    if renamed:
        os.makedirs(os.path.join(extra_dir, "values"), exist_ok=True)
        with open(os.path.join(extra_dir, "values", "values.xml"), "w") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for n in sorted(renamed):
                f.write('  <attr name="android_%s" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n' % n)
            f.write("</resources>\n")
        log("framework attributes newer than API %d mapped to local attrs: %s" % (FW_API, " ".join(sorted(renamed))))
        return True
    return False


# ---------------------------------------------------------------- R classes
def read_rtxt(text):
    """R.txt lines: 'int attr foo 0x7f010000' or 'int[] styleable Bar { 0x.., 0x.. }'"""
    table = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(gen, pkg, wanted, final):
    lines = ["/* generated by android-res.py from the library's R.txt and the app's aapt symbol table */",
             "package %s;" % pkg, "", "public final class R {", "    private R() {}"]
    missing = 0
    for typ in sorted({t for t, _ in wanted}):
        lines.append("    public static final class %s {" % typ)
        lines.append("        private %s() {}" % typ)
        for t, name in sorted(k for k in wanted if k[0] == typ):
            kind, val = final.get((t, name)) or (wanted[(t, name)][0], None)
            if val is None:
                missing += 1
                val = "{ }" if kind == "int[]" else "0"
            if kind == "int[]":
                lines.append("        public static final int[] %s = new int[] %s;" % (name, val))
            else:
                lines.append("        public static final int %s = %s;" % (name, val))
        lines.append("    }")
    lines.append("}")
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")
    return missing


# ---------------------------------------------------------------- main
def main():
    base, out, app_pkg = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]), sys.argv[3]
    transitive = len(sys.argv) > 4 and sys.argv[4] == "true"
    extra_pkgs = sys.argv[5] if len(sys.argv) > 5 else ""
    if not shutil.which("aapt") or not os.path.exists(FW):
        sys.exit("android-res: needs Debian packages: apt-get install -y aapt android-framework-res")
    manifest, appres, assets = (os.path.join(base, "src/main", x) for x in ("AndroidManifest.xml", "res", "assets"))
    aars_dir = os.path.join(out, "aar-files")
    classes, gen, sres = os.path.join(out, "classes"), os.path.join(out, "generated-sources/r"), os.path.join(out, "aar-res")
    apk, stamp = os.path.join(out, "resources.ap_"), os.path.join(out, "android-res.stamp")
    cfg = os.path.join(out, "generated-test-resources/robolectric/com/android/tools/test_config.properties")

    inputs = [os.path.abspath(__file__), manifest, aars_dir]
    if os.path.exists(stamp) and open(stamp).read() != str(transitive) + extra_pkgs:
        os.remove(stamp)
    for d in (appres, assets, aars_dir):
        for r, _, fs in os.walk(d):
            inputs += [os.path.join(r, f) for f in fs]
    if os.path.exists(stamp) and os.path.exists(apk) and os.path.exists(cfg) and os.path.isdir(gen) and \
            all(os.path.getmtime(p) <= os.path.getmtime(stamp) for p in inputs if os.path.exists(p)):
        log("up to date")
        return

    for d in (gen, sres):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(sres)
    libs = []  # (package, R.txt table)
    aars = sorted(f for f in os.listdir(aars_dir) if f.endswith(".aar")) if os.path.isdir(aars_dir) else []
    for f in aars:
        name = f[:-4]
        with zipfile.ZipFile(os.path.join(aars_dir, f)) as z:
            for e in z.namelist():
                if e == "classes.jar" or (e.startswith("libs/") and e.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(z.read(e))) as j:
                        j.extractall(classes, [n for n in j.namelist() if n != "META-INF/MANIFEST.MF"])
            res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
            if res:
                z.extractall(os.path.join(sres, name), res)
                pkg = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
                rtxt = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
                libs.append((pkg, read_rtxt(rtxt)))
    libres = [os.path.join(sres, d, "res") for d in sorted(os.listdir(sres))]
    # the app's own resources get the same rewriting, on a copy
    appcopy = os.path.join(out, "app-res")
    shutil.rmtree(appcopy, ignore_errors=True)
    if os.path.isdir(appres):
        shutil.copytree(appres, appcopy)
    extra = os.path.join(out, "aar-res-extra")
    shutil.rmtree(extra, ignore_errors=True)
    if sanitize(([appcopy] if os.path.isdir(appcopy) else []) + libres, extra):
        libres.append(extra)

    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FW, "-J", gen, "-F", apk, "--output-text-symbols", out,
           "--min-sdk-version", "21", "--target-sdk-version", str(FW_API)]
    if extra_pkgs:
        cmd += ["--extra-packages", extra_pkgs]
    if os.path.isdir(appcopy):
        cmd += ["-S", appcopy]  # first -S wins: app resources override library ones
    for r in libres:
        cmd += ["-S", r]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r"has no default translation|^\s*$|Warning: AndroidManifest.xml already defines")
    msgs = [l for l in (r.stdout + r.stderr).splitlines() if not noise.search(l)]
    if r.returncode != 0:
        print("\n".join(msgs), file=sys.stderr)
        sys.exit("android-res: aapt failed")

    final = read_rtxt(open(os.path.join(out, "R.txt")).read())
    merged = {}
    for pkg, table in libs:
        if pkg != app_pkg:
            merged.setdefault(pkg, {}).update(table)
    missing = sum(write_r(gen, pkg, final if transitive else table, final) for pkg, table in merged.items())

    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % app_pkg)
        if os.path.isdir(assets):
            f.write("android_merged_assets=%s\n" % assets)
    open(stamp, "w").write(str(transitive) + extra_pkgs)
    log("%d AARs; R for %s + %d library packages (%d symbols absent after rewriting, set to 0)"
        % (len(aars), app_pkg, len(merged), missing))


if __name__ == "__main__":
    main()
