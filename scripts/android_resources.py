#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

Unpacks every AAR listed in target/aars.txt (its classes into target/classes, test-only ones into
target/test-classes), rewrites the three resource forms that Debian's aapt (v1) rejects, then links
src/main/res with the libraries' resources: R for com.selnenor and every library package (compiled
into target/classes) and target/resources.ap_, the resource APK that Robolectric loads.
Usage: android_resources.py PROJECT_DIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
unpacked = os.path.join(target, "aar")
gen = os.path.join(target, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"


def unzip_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if not name.endswith("/") and not name.startswith("META-INF/MANIFEST"):
                z.extract(name, dest)


def rewrite(res):
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
    for path in glob.glob(os.path.join(res, "layout*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = text.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


aars = [p for p in open(os.path.join(target, "aars.txt")).read().strip().split(os.pathsep) if p]
res_dirs, packages = [], []
for aar in aars:
    out = os.path.join(unpacked, os.path.basename(aar)[:-4])
    classes = os.path.join(target, "test-classes" if "/androidx/test/" in aar else "classes")
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                unzip_jar(jar, classes)
        if os.path.isdir(os.path.join(out, "res")):
            rewrite(os.path.join(out, "res"))
    if "/androidx/test/" in aar:
        continue
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    if os.path.isdir(os.path.join(out, "res")):
        res_dirs += ["-S", os.path.join(out, "res")]

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "--non-constant-id", "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
                "-I", framework, "-S", os.path.join(base, "src/main/res")] + res_dirs +
               ["--extra-packages", ":".join(sorted(set(packages))), "-J", gen,
                "-F", os.path.join(target, "resources.ap_")], check=True)
sources = glob.glob(os.path.join(gen, "**", "*.java"), recursive=True)
subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", os.path.join(target, "classes")] + sources,
               check=True)
