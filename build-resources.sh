#!/usr/bin/env bash
# Run by Maven (generate-sources) with the build folder as $1. It builds the native stand-in, links
# the app's res/ with the AndroidX AARs' res/ by aapt2 (ids pinned to the committed R.java), keeps the
# AndroidX R classes that the link writes, puts the AARs' classes on the class path, and writes the
# test_config.properties through which Robolectric finds the linked resources.
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/native" "$out/flat" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"

# Native stand-in of the library "main" that VPNManager loads.
if ls "$root"/stubs/native/*.c >/dev/null 2>&1; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/native/libmain.so" "$root"/stubs/native/*.c
fi

# Stable ids from R.java: "public static int name = 2131034145;" under "class color".
awk '/public static final class/ { type = $5 }
     /public static int/ { gsub(";", "", $6); printf "com.proxy.base:%s/%s = 0x%08x\n", type, $4, $6 }' \
  "$root/src/main/java/com/proxy/base/R.java" > "$out/stable-ids.txt"

# Compile each AAR's res once, then the app's res every time.
for file in "$out"/aar-files/*.aar; do
  dir="$out/aars/$(basename "$file" .aar)"
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$file" -d "$dir"; }
done
libs=()
packages=""
for aar in "$out"/aars/*/; do
  name=$(basename "$aar")
  case "$name" in monitor-*|espresso-idling-resource-*) dest="$out/test-classes" ;; *) dest="$out/classes" ;; esac
  if [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.unpacked" ]; then
    (cd "$dest" && unzip -qo "$aar/classes.jar" -x "META-INF/*" 2>/dev/null && { unzip -qo "$aar/classes.jar" "META-INF/*.kotlin_module" 2>/dev/null || true; }) \
      && touch "$aar/.unpacked"
  fi
  if [ -d "$aar/res" ] && [ "$dest" = "$out/classes" ]; then
    [ -f "$out/flat/$name.zip" ] || aapt2 compile --dir "$aar/res" -o "$out/flat/$name.zip"
    libs+=(-R "$out/flat/$name.zip")
  fi
  [ "$dest" = "$out/classes" ] && packages+=$(sed -n 's/.*package="\([^"]*\)".*/:\1/p' "$aar/AndroidManifest.xml" | head -1)
done
rm -f "$out/flat/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$out/flat/app.zip"

# framework-res here is API 29, whose foregroundServiceType lacks the API 34 values: aapt2 links a
# copy without it (Robolectric reads the manifest itself, below).
sed 's/ android:foregroundServiceType="[^"]*"//' "$root/src/main/AndroidManifest.xml" > "$out/AndroidManifest.xml"
aapt2 link -o "$out/app.ap_" -I "$framework" --manifest "$out/AndroidManifest.xml" \
  --auto-add-overlay --stable-ids "$out/stable-ids.txt" \
  --extra-packages "${packages#:}" \
  --java "$out/generated-sources/r" "${libs[@]}" "$out/flat/app.zip"
# The committed R.java is the app's R.
rm -f "$out/generated-sources/r/com/proxy/base/R.java"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.proxy.base
EOF
