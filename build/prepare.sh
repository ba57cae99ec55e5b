#!/bin/bash
# Copies the sources that build (src/main/java and stubs/, less the paths in $2) to target/src.
# Unpacks each AAR, puts its classes on the class path (target/classes), runs Debian's aapt over the
# app's and the AARs' resources to make the R classes and the resource package Robolectric reads.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
rm -rf "$target/src"
mkdir -p "$target/src"
cp -r "$base/src/main/java/." "$target/src"
[ -d "$base/stubs" ] && cp -r "$base/stubs/." "$target/src"
for path in ${2:-}; do
  rm "$target/src/$path"
done

rm -rf "$target/classes"  # no class of a source left out may linger
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done
for jar in $(find "$aars" -name '*.jar' | sort); do
  unzip -qo "$jar" -d "$target/classes" -x "META-INF/*" || [ $? -eq 11 ]  # 11: a jar with no classes
done

res_args=(-S "$base/src/main/res")
packages=()
for manifest in $(find "$aars" -name AndroidManifest.xml | sort); do
  dir="$(dirname "$manifest")"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
done
extra="$(IFS=:; echo "${packages[*]}")"

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo "-A $base/src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.weldedor.droid90free
PROPS
