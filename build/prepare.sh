#!/usr/bin/env bash
# The build's own Android step, run by Maven in generate-sources (see pom.xml):
#  1. unpacks every AAR that Maven copied to target/aars: its classes.jar and libs/*.jar go
#     into target/classes, so that the Kotlin and Java compilers and the tests see them;
#  2. runs Debian's aapt over src/main/res and each library's res/, writing R.java for the app,
#     for in.dortevex.core and for every library package, and the resource package
#     (target/resources.ap_) that Robolectric loads;
#  3. writes com/android/tools/test_config.properties, which points Robolectric at it.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
unpacked="$target/aar"
classes="$target/classes"
rsrc="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$unpacked" "$classes" "$rsrc"

# Packages whose R the code imports but that no library here declares.
extra="in.dortevex.core:com.application.talview:com.application.tbase:com.application.digital_marketing:unnamed:com.facebook.stetho:com.microsoft.identity.common:com.microsoft.identity.msal"
resargs=()
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$unpacked/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    python3 "$base/build/fix-res.py" "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
    if [ -f "$jar" ]; then unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && extra="$extra:$pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resargs+=(-S "$dir/res"); fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$rsrc"; mkdir -p "$rsrc"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resargs[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$rsrc" \
  -F "$target/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.application
PROPS
