#!/bin/bash
# Build step run by Maven at generate-sources (see pom.xml): unpacks the AAR and apklib
# dependencies that copy-dependencies left in target/aar, puts their classes into
# target/classes, makes R for the app and every library package with aapt, packs the
# resources into target/resources.ap_ and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/unpacked" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=()
packages=()
for lib in "$t"/aar/*.aar "$t"/aar/*.apklib; do
  [ -e "$lib" ] || continue
  name=$(basename "$lib")
  dir=$t/unpacked/${name%.*}
  if [ ! -d "$dir" ] || [ "$lib" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$lib" -d "$dir"
    # An apklib's libs/ holds an old support-v4 that would overwrite support 28's classes.
    jars=("$dir"/classes.jar); [ "${name%.apklib}" = "$name" ] && jars+=("$dir"/libs/*.jar)
    for jar in "${jars[@]}"; do
      [ -e "$jar" ] && { unzip -q -o "$jar" -x "META-INF/*" -d "$t/classes" || [ $? -eq 11 ]; }
    done
    # API 35's LinearLayout has a protected hasDividerBeforeChildAt: the apklib's private one must not narrow it.
    [ -f "$dir/src/com/viewpagerindicator/IcsLinearLayout.java" ] && \
      sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' "$dir/src/com/viewpagerindicator/IcsLinearLayout.java"
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" \
  -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.evrovex
PROPS
