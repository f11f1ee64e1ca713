#!/usr/bin/env bash
# Puts the classes of the unpacked AARs on the class path (the output folder) and links the app's
# resources with theirs: R for our packages and each library package, and the resources Robolectric reads.
set -euo pipefail
target=$1
classes=$target/classes
mkdir -p "$classes" "$target/generated-sources/r"
res=(-S ${RES_DIR:-src/main/res})
pkgs=com.callenia.component_main:com.callenia.component_user:com.callenia.component_login:com.callenia.component_jsbridge
for file in "$target"/aar/*.aar; do
    aar=${file%.aar}/
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    # The support library's resources repeat androidx core's; only its classes are needed.
    if [[ $file != */com.android.support.* ]] && [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
        res+=(-S "${aar}res")
        pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)
    fi
done
rm -rf "$classes/META-INF"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
