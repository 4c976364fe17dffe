#!/usr/bin/env python3
"""Build step (Maven's generate-sources): stands in for the Android Gradle plugin.

Unpacks each AAR that Maven copied to target/aars (classes.jar and libs/*.jar into target/classes,
test AARs from target/test-aars into target/test-classes), links the app's resources with the
libraries' through Debian's aapt into R (target/generated-sources/r) and target/resources.ap_, and
writes the test_config.properties through which Robolectric finds that APK and the manifest.
"""
import glob, os, re, shutil, subprocess, zipfile

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = f"{T}/aar/{name}"
    if not os.path.exists(out + "/.done"):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [f"{out}/classes.jar"] + sorted(glob.glob(f"{out}/libs/*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.startswith("META-INF/MANIFEST"):
                            z.extract(member, classes_dir)
        # aapt v1 knows no <id> tag.
        for xml in glob.glob(f"{out}/res/values*/*.xml"):
            text = open(xml, encoding="utf-8").read()
            fixed = re.sub(r"<id name=", '<item type="id" name=', text)
            if fixed != text:
                open(xml, "w", encoding="utf-8").write(fixed)
        open(out + "/.done", "w").close()
    return out


def main():
    os.makedirs(f"{T}/classes", exist_ok=True)
    os.makedirs(f"{T}/test-classes/com/android/tools", exist_ok=True)
    libs = [unpack(a, f"{T}/classes") for a in sorted(glob.glob(f"{T}/aars/*.aar"))]
    for a in sorted(glob.glob(f"{T}/test-aars/*.aar")):
        unpack(a, f"{T}/test-classes")
    res_dirs, packages = [], []
    for lib in libs:
        if os.path.isdir(lib + "/res") and os.listdir(lib + "/res"):
            res_dirs += ["-S", lib + "/res"]
        manifest = open(lib + "/AndroidManifest.xml", encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if package not in packages:
            packages.append(package)
    os.makedirs(f"{T}/generated-sources/r", exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", *res_dirs,
           "-I", FRAMEWORK, "-J", f"{T}/generated-sources/r", "-F", f"{T}/resources.ap_",
           "--extra-packages", ":".join(packages)]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    subprocess.run(cmd, check=True)
    with open(f"{T}/test-classes/com/android/tools/test_config.properties", "w") as f:
        f.write(f"android_resource_apk={os.path.abspath(T)}/resources.ap_\n"
                f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n"
                "android_custom_package=com.zenrilix.ai\n")


if __name__ == "__main__":
    main()
