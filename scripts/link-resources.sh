#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied to target/aar (their classes go to target/classes,
# which is on the class path), then links the app's resources with
# Debian's aapt2 (the Maven build calls this at generate-sources): compiles src/main/res and each unpacked library's res/ (target/aar/*/res), links them against
# Debian's framework-res.apk keeping the ids of the committed R.java (--stable-ids), writes the R
# classes of the libraries (the app's own R.java stays the committed one), gathers the libraries'
# assets (packed into the linked resources, where Robolectric's asset manager reads them) and writes the test_config.properties through which Robolectric finds all of it.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/res
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/compiled" "$OUT/gen" "$OUT/assets" "$OUT/config/com/android/tools"

awk '/public static final class/{t=$5} t!="styleable" && /public static int [A-Za-z0-9_]+ = [0-9]+;/{sub(";","",$6); printf "lanmevo.zozhcard:%s/%s = 0x%x\n", t, $4, $6}' \
    src/main/java/lanmevo/zozhcard/R.java > "$OUT/stable-ids.txt"

for aar in target/aar/*.aar; do
    lib="${aar%.aar}"
    if [ ! -d "$lib" ]; then
        unzip -qo "$aar" -d "$lib"
        unzip -qo "$lib/classes.jar" -d target/classes
    fi
done

overlays=()
support=()
packages=()
for lib in target/aar/*/; do
    [ -f "$lib/AndroidManifest.xml" ] || continue
    name=$(basename "$lib")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
    [ -d "$lib/assets" ] && cp -r "$lib/assets/." "$OUT/assets/"
    [ -d "$lib/res" ] || continue
    zip="$OUT/compiled/$name.zip"
    [ -f "$zip" ] || aapt2 compile --dir "$lib/res" -o "$zip"
    case "$name" in
        # The support library (AHBottomNavigation is built on it) clashes with androidx's
        # resources: it is linked apart, below, only for its R classes.
        com.android.support.*) support+=(-R "$zip") ;;
        *) overlays+=(-R "$zip") ;;
    esac
done
rm -f "$OUT/compiled/app.zip"
aapt2 compile --dir src/main/res -o "$OUT/compiled/app.zip"

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^lanmevo.zozhcard$\|^android\.support\.' | sort -u | paste -sd: -)
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android.support.library"/>' > "$OUT/support-manifest.xml"
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${overlays[@]}" -R "$OUT/compiled/app.zip" \
    --stable-ids "$OUT/stable-ids.txt" --java "$OUT/gen" --extra-packages "$extra" -A "$OUT/assets" \
    -o "$OUT/resources.ap_"
rm -f "$OUT/gen/lanmevo/zozhcard/R.java"

# The support library's R classes get ids of a package of their own (0x7e), which name none of
# the app's resources: its look-ups by those ids find nothing, and its callers fall back.
support_packages=$(printf '%s\n' "${packages[@]}" | grep '^android\.support\.' | sort -u | paste -sd: -)
aapt2 link -I "$FRAMEWORK" --manifest "$OUT/support-manifest.xml" --auto-add-overlay "${support[@]}" \
    --package-id 0x7e --allow-reserved-package-id --java "$OUT/gen" --extra-packages "$support_packages" \
    -o "$OUT/support.ap_"
rm -rf "$OUT/gen/android/support/library"

cat > "$OUT/config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$OUT/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$OUT/assets
android_custom_package=lanmevo.zozhcard
PROPS
