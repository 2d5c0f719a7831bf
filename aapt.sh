#!/usr/bin/env bash
# Makes R and the resource package with Debian's aapt: unpacks the AARs that Maven copied, puts
# their classes in target/classes (androidx.test's in target/test-classes), and passes their
# resources to aapt beside the app's. $1 is the package that the code imports R from.
set -euo pipefail
cd "$(dirname "$0")"
r_package=$1
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r src/main/assets

unpack() { # aar, folder for its classes
  local d=$t/aar/$(basename "$1" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
  # unzip says 11 for a jar that holds nothing but META-INF
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
}

res=(-S src/main/res)
packages=com.zalleria.library
for aar in $t/aar-files/*.aar; do
  unpack "$aar" $t/classes
  d=$t/aar/$(basename "$aar" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
for aar in $t/test-aar-files/*.aar; do unpack "$aar" $t/test-classes; done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package "$r_package" --extra-packages "$packages" \
  -J $t/generated-sources/r -F $t/resources.ap_
