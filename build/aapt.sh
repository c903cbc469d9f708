#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR that the dependency plugin copied, puts the
# main AARs' classes in target/classes and the test AARs' in target/test-classes, makes R and the
# resource package with aapt, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
framework=/usr/share/android-framework-res/framework-res.apk
packages="com.facebook.ads:com.draretra.installer.pureteam"
res=(-S "$root/src/main/res")

unpack() { # $1: folder of AARs, $2: where their classes go
    for aar in "$t/$1"/*.aar; do
        [ -e "$aar" ] || continue
        local dir="$t/$1-x/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir" "$2"
        (cd "$dir" && jar xf "$aar")
        if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$dir/classes.jar"); fi
        if [ "$1" = aar ]; then
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
            if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
        fi
    done
}

unpack aar "$t/classes"
unpack aar-test "$t/test-classes"
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$packages" "${res[@]}"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.velvovex.mx.videoplayer
EOF
