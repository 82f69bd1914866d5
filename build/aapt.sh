#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and joins their classes.jar into
# target/aar/jars/aars.jar (the compiler's -extdirs, the tests' class path), then makes R (for the
# app and every library package) and the resource apk with Debian's aapt, and hands the apk and the
# manifest to Robolectric through com/android/tools/test_config.properties. Run by the pom.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
aar=target/aar
res=(-S src/main/res)
pkgs=()
rm -rf "$aar/classes" && mkdir -p "$aar/classes" "$aar/jars"
for f in "$aar"/*.aar target/test-aar/*.aar; do
    d=${f%.aar}
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && unzip -q -o "$top/$f")
    if [ "$f" != "${f#target/test-aar}" ]; then
        cp "$d/classes.jar" "$d.jar"
        continue
    fi
    (cd "$aar/classes" && unzip -q -o "$top/$d/classes.jar" && rm -rf META-INF)
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
(cd "$aar/classes" && jar cf "$top/$aar/jars/aars.jar" .)
gen=target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" target/test-config/com/android/tools
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$gen" -F target/resources.ap_
cat > target/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.cyverel.mixboom
PROPS
