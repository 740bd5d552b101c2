#!/usr/bin/env bash
# Turns the support library's AARs into a build Maven understands: their classes go into
# target/classes, and aapt makes R for the app and each library package, and the resources apk
# (assets included) that Robolectric reads through src/test/resources/com/android/tools.
set -euo pipefail
cd "$(dirname "$0")/.."
res=()
packages=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
# aapt refuses an asset folder whose name holds ':', which ContentRepository reads.
jar -u -f target/resources.ap_ -M -C src/main assets
