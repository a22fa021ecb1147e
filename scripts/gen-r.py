#!/usr/bin/env python3
"""Makes R.java (the app's and each library's) and the resource package with Debian's aapt v1.

Reads the libraries unpacked by scripts/android-libs.sh. aapt v1 takes no library resources of
today as they are, so each library's res/ is copied with the fixes aapt v1 needs: <id> tags,
re-declared android: attr formats, <macro>s, fractions in <dimen>, forward @id references,
android: attrs newer than API 29 (framework-res.apk), and folders for APIs above 29. It has no
navigation type either: the graphs go to xml/ and R.navigation repeats R.xml's ids.
Writes target/generated-sources/r, target/aapt/resources.ap_ and the test_config.properties that
Robolectric reads.
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.zenlelor.fit"
AARS = os.path.join(ROOT, "target/android-libs/aars")
BUILD = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
OUT = os.path.join(BUILD, "aapt")
GEN = os.path.join(BUILD, "generated-sources/r")


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", dump))


def too_new(dirname):
    m = re.search(r"-v(\d+)$", dirname)
    return m is not None and int(m.group(1)) > 29


def drop_redefined_attrs(text, defined):
    """An attr that an earlier library defined already (ExoPlayer's and media3's UI share theirs)
    is dropped at the top level; inside a declare-styleable it becomes a plain reference."""
    attr = re.compile(r'<attr\b([^>]*?)(/>|>.*?</attr>)', re.S)

    def redefine(m, in_styleable):
        name = re.search(r'\bname="([^"]+)"', m.group(1)).group(1)
        if "format=" not in m.group(1) and m.group(2) == "/>":
            return m.group(0)
        if name in defined:
            return '<attr name="%s"/>' % name if in_styleable else ""
        defined.add(name)
        return m.group(0)
    parts = re.split(r"(<declare-styleable\b.*?</declare-styleable>)", text, flags=re.S)
    return "".join(attr.sub(lambda m, s=i % 2: redefine(m, s), part) for i, part in enumerate(parts))


def fix_values(text, known, macros):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def attr(m):
        tag = m.group(0)
        name = re.search(r'name="android:(\w+)"', tag).group(1)
        if name not in known:
            tag = re.sub(r'name="android:(\w+)"', r'name="android_\1"', tag)
            return tag if "format=" in tag else tag.replace("<attr", '<attr format="float"', 1)
        return re.sub(r'\s+format="[^"]*"', "", tag)
    text = re.sub(r"<attr\b[^>]*name=\"android:\w+\"[^>]*/>", attr, text)
    text = re.sub(r"<item\s+name=\"android:(\w+)\"[^>]*>.*?</item>",
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    return inline_macros(text, macros)


def inline_macros(text, macros):
    for _ in range(2):
        text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def fix_other(text, known, macros):
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)
    return inline_macros(text, macros)


def copy_res(src, dst, known, defined=None):
    macros = {}
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml"):
                with open(os.path.join(dirpath, f), encoding="utf-8") as fh:
                    for name, value in re.findall(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", fh.read(), re.S):
                        macros[name] = value.strip()
    for d in sorted(os.listdir(src)):
        if too_new(d) or not os.path.isdir(os.path.join(src, d)):
            continue
        target = "xml" + d[len("navigation"):] if d.startswith("navigation") else d
        os.makedirs(os.path.join(dst, target), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, target, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            with open(s, encoding="utf-8") as fh:
                text = fh.read()
            text = fix_values(text, known, macros) if d.startswith("values") else fix_other(text, known, macros)
            if defined is not None and d == "values":
                text = drop_redefined_attrs(text, defined)
            text = text.replace("@navigation/", "@xml/")
            with open(t, "w", encoding="utf-8") as fh:
                fh.write(text)


def library_dirs():
    libs = []
    for dirpath, dirs, files in os.walk(AARS):
        if "AndroidManifest.xml" in files:
            dirs[:] = []
            libs.append(dirpath)
    return sorted(libs)


def manifest_package(path):
    with open(path, encoding="utf-8") as fh:
        return re.search(r'package="([^"]+)"', fh.read()).group(1)


def main():
    shutil.rmtree(OUT, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    known = framework_attrs()
    res_args, packages, assets = [], [], []
    app_res = os.path.join(OUT, "res/app")
    navigation = [f[:-4] for f in os.listdir(os.path.join(ROOT, "src/main/res/navigation"))
                  if f.endswith(".xml")] if os.path.isdir(os.path.join(ROOT, "src/main/res/navigation")) else []
    copy_res(os.path.join(ROOT, "src/main/res"), app_res, known)
    res_args += ["-S", app_res]
    defined = set()
    for i, lib in enumerate(library_dirs()):
        if os.path.isdir(os.path.join(lib, "res")) and os.listdir(os.path.join(lib, "res")):
            dst = os.path.join(OUT, "res/lib%03d" % i)
            copy_res(os.path.join(lib, "res"), dst, known, defined)
            res_args += ["-S", dst]
        r_txt = os.path.join(lib, "R.txt")
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            pkg = manifest_package(os.path.join(lib, "AndroidManifest.xml"))
            if pkg != PACKAGE and pkg not in packages:
                packages.append(pkg)
        if os.path.isdir(os.path.join(lib, "assets")):
            assets.append(os.path.join(lib, "assets"))
    merged_assets = os.path.join(OUT, "assets")
    os.makedirs(merged_assets, exist_ok=True)
    for a in assets + [os.path.join(ROOT, "src/main/assets")]:
        if os.path.isdir(a):
            shutil.copytree(a, merged_assets, dirs_exist_ok=True)
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, *res_args, "--extra-packages", ":".join(packages),
           "-J", GEN, "-F", os.path.join(OUT, "resources.ap_")]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.stderr.write(run.stderr)
        sys.exit(run.returncode)
    r_java = os.path.join(GEN, *PACKAGE.split("."), "R.java")
    with open(r_java, encoding="utf-8") as fh:
        text = fh.read()
    xml_block = re.search(r"public static final class xml \{(.*?)\n    \}", text, re.S)
    xml_ids = dict(re.findall(r"public static final int (\w+)=(0x[0-9a-f]+);",
                              xml_block.group(1))) if xml_block else {}
    fields = "".join("        public static final int %s=%s;\n" % (n, xml_ids[n]) for n in navigation)
    text = text.rstrip()[:-1] + "    public static final class navigation {\n" + fields + "    }\n}\n"
    with open(r_java, "w", encoding="utf-8") as fh:
        fh.write(text)
    config = os.path.join(BUILD, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n"
                 "android_custom_package=%s\n" % (manifest, merged_assets, os.path.join(OUT, "resources.ap_"), PACKAGE))


if __name__ == "__main__":
    main()
