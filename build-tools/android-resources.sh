#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, resources for aapt), runs Debian's aapt over the
# app's and the libraries' resources (R.java + the resource apk) and writes Robolectric's
# test_config.properties. Called by the pom in generate-sources: android-resources.sh BASEDIR BUILDDIR
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk
[ -x "$(command -v aapt)" ] || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }

unpacked=$out/aar
mkdir -p "$unpacked" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

# unzip exits 11 when an excluded name (META-INF/*) is not in the archive
xunzip() { unzip -qq -o "$@" 2>/dev/null || [ $? -eq 11 ]; }
packages=()
resdirs=()
unpack() { # aar, classes folder
  local aar=$1 dest=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt 1 reads an older resource syntax than the libraries were built for
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;' \
        -e 's#<attr\s+format="[^"]*"\s+name="(android:[^"]*)"#<attr name="$1"#g;' \
        -e 's#<attr\s+name="(android:[^"]*)"\s+format="[^"]*"#<attr name="$1"#g;' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -f "$dir/classes.jar" ]; then xunzip "$dir/classes.jar" -x 'META-INF/*' -d "$dest"; fi
  if [ -d "$dir/libs" ]; then
    for jar in "$dir"/libs/*.jar; do if [ -f "$jar" ]; then xunzip "$jar" -x 'META-INF/*' -d "$dest"; fi; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
  fi
  local pkg
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  return 0
}

declare -A main_aars=()
for aar in "$out"/aars/main/*.aar; do
  [ -f "$aar" ] || continue
  main_aars[$(basename "$aar")]=1
  unpack "$aar" "$out/classes"
done
# AARs that only the tests bring (Robolectric's androidx.test): classes into test-classes
for aar in "$out"/aars/all/*.aar; do
  [ -f "$aar" ] || continue
  [ -n "${main_aars[$(basename "$aar")]:-}" ] && continue
  unpack "$aar" "$out/test-classes"
done

manifest=$base/src/main/AndroidManifest.xml
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
extra=$(printf '%s\n' com.lornevex.apps.shared "${packages[@]}" | grep -v "^$app_package\$" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" \
  -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -J "$out/generated-sources/r" --custom-package "$app_package" --extra-packages "$extra" \
  -F "$out/resources.ap_"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$app_package
EOF
