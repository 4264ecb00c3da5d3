#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): explodes the AARs that maven-dependency-plugin
# copied into target/aars, puts their classes on the class path, and runs Debian's aapt over the
# app's and the libraries' resources to make R and target/resources.ap_ for Robolectric.
# Usage: build-android.sh <framework-res.apk>
set -euo pipefail
framework_res="$1"
target=target
exploded="$target/aar"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$exploded"

# explode <aar> <classes dir>: unpacks the AAR and its jars into the classes dir
explode() {
  local aar="$1" classes="$2" dir
  dir="$exploded/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$OLDPWD/$aar")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$classes" && jar xf "$OLDPWD/$j"); fi
  done
}

res_args=() packages=()
for aar in "$target"/aars/main/*.aar; do
  explode "$aar" "$target/classes"
  dir="$exploded/$(basename "$aar" .aar)"
  # aapt v1 rejects a few constructs that newer library resources use: rewrite them
  if [ -d "$dir/res" ]; then
    rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v[4-9][0-9]*
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="fraction" name="\1">\2</item>#g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# test-only AARs (androidx.test:monitor through Robolectric) go on the test class path
for aar in "$target"/aars/test/*.aar; do
  if [ ! -f "$target/aars/main/$(basename "$aar")" ]; then explode "$aar" "$target/test-classes"; fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework_res" \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# Robolectric finds the app's manifest and resources through this file on the test class path
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.ixbeza.hokm
EOF
