#!/usr/bin/env python3
"""Links the app's resources with the AARs' resources through Debian's aapt.

Run by Maven in generate-sources, after maven-dependency-plugin has copied every AAR to
target/aars/<artifactId>.aar. It
- unpacks each AAR into target/aar/<artifactId>/;
- unzips each AAR's classes.jar (and libs/*.jar) into target/classes, so both compilers and the tests see them;
- copies each AAR's res/ to target/libres/ and rewrites what the older aapt can't read;
- builds a small include that declares android:attr/lStar (API 31), which androidx.core names;
- runs aapt: R.java for the app and every library into target/generated-sources/r, and the resource
  package target/resources.apk, which Robolectric reads through com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
AARS = os.path.join(T, "aars")
UNPACKED = os.path.join(T, "aar")
APP_PACKAGE = "com.jalnorix.smartsales.ecommerce.febeca"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")


def unzip_classes(jar, dest, modules=False):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if not n.startswith("META-INF/") or (modules and n.endswith(".kotlin_module")):
                z.extract(n, dest)


def rewrite(src, dst):
    """Copies a library's res/ and rewrites the aapt2-only forms."""
    shutil.copytree(src, dst)
    for dp, _, files in os.walk(dst):
        for f in files:
            p = os.path.join(dp, f)
            if not f.endswith(".xml"):
                continue
            s = open(p, encoding="utf-8").read()
            o = s
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'[ \t]*<macro [^>]*>.*?</macro>\s*\n?', '', s, flags=re.S)
            s = re.sub(r'[ \t]*<macro [^>]*/>\s*\n?', '', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', s)
            if os.path.basename(dp).startswith("layout"):
                s = s.replace('"@id/', '"@+id/')
            if s != o:
                open(p, "w", encoding="utf-8").write(s)


def lstar_include():
    d = os.path.join(T, "lstar")
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, "res/values"))
    open(os.path.join(d, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, "res/values/attrs.xml"), "w").write(
        '<resources>\n  <attr name="lStar" format="float"/>\n'
        '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    apk = os.path.join(d, "lstar.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
                    "-S", os.path.join(d, "res"), "-I", FRAMEWORK, "-F", apk], check=True)
    return apk


def main():
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    # Kotlin reads the AAR classes from their own folder (with their .kotlin_module files): when
    # they sit only in its output folder, it cannot resolve their nested classes.
    kotlin_deps = os.path.join(T, "kotlin-deps")
    shutil.rmtree(kotlin_deps, ignore_errors=True)
    libres = os.path.join(T, "libres")
    shutil.rmtree(libres, ignore_errors=True)
    res_dirs, packages = [], []
    shutil.rmtree(UNPACKED, ignore_errors=True)
    for aar in sorted(os.listdir(AARS)):
        name = aar[:-len(".aar")]
        d = os.path.join(UNPACKED, name)
        with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
            z.extractall(d)
        jars = [os.path.join(d, "classes.jar")]
        if os.path.isdir(os.path.join(d, "libs")):
            jars += [os.path.join(d, "libs", j) for j in os.listdir(os.path.join(d, "libs")) if j.endswith(".jar")]
        for j in jars:
            if os.path.isfile(j):
                unzip_classes(j, classes)
                unzip_classes(j, kotlin_deps, modules=True)
        res = os.path.join(d, "res")
        if os.path.isdir(res) and any(os.scandir(res)):
            rewrite(res, os.path.join(libres, name))
            res_dirs.append(os.path.join(libres, name))
            m = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read())
            packages.append(m.group(1))
    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, "resources.apk")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
           "-S", os.path.join(BASE, "src/main/res")]
    cmd += ["-A", os.path.join(BASE, "src/main/assets")]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-I", FRAMEWORK, "-I", lstar_include(), "-J", gen, "-F", apk,
            "--extra-packages", ":".join(packages)]
    out = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in (out.stdout + out.stderr).splitlines() if "ResourceType" not in l and l.strip()]
    if out.returncode != 0:
        print("\n".join(errors))
        raise SystemExit(out.returncode)
    cfg = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={MANIFEST}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
