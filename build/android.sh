#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, their classes into target/classes,
# and runs Debian's aapt over the app's and the libraries' res/ folders: it writes R for
# the app and every library package, and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
aar=target/aar
gen=target/generated-sources/r
rm -rf "$aar/x" "$gen"
mkdir -p "$aar/x" target/classes "$gen"
res=()
pkgs=()
for file in "$aar"/*.aar; do
  dir="$aar/x/$(basename "$file" .aar)"
  unzip -q -o "$file" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d target/classes
  if [ -d "$dir/res" ]; then
    # aapt v1 reads no <id name="x"/> in values files.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
config=target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.albevex.ppmdm
PROPS
