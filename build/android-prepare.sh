#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Unpacks each AAR's classes into target/classes,
# links the app's resources with every AAR's resources through Debian's aapt (R.java for the app and
# each library package, and target/resources.ap_), and writes the test config Robolectric reads.
set -euo pipefail
base="$1"; target="$2"
framework=/usr/share/android-framework-res/framework-res.apk
aars="$target/aars"; classes="$target/classes"
mkdir -p "$aars" "$classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_dirs=(); packages=(com.weldemex.kuozhi.homework com.weldemex.eslive)
IFS=: read -r -a files < "$target/aars.txt" || true
for aar in "${files[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$aars/$name"
  if [ ! -f "$dir/.unzipped" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    # aapt v1 rejects some newer resource forms: rewrite the unpacked copies.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      case "$name" in material-*) find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + ;; esac
    fi
    touch "$dir/.unzipped"
  fi
  if [ ! -f "$classes/.aar-$name" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
      # Kotlin finds top-level functions (e.g. core-ktx's SharedPreferences.edit) through these.
      unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true
    done
    touch "$classes/.aar-$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

ap="$target/resources.ap_"
if [ ! -f "$ap" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$target/aars.txt" -newer "$ap" -print -quit)" ]; then
  rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" \
    -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$ap.tmp"
  mv "$ap.tmp" "$ap"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$ap
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.weldemex.kuozhi
PROPS
