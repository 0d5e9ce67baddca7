#!/bin/bash
# Build step of pom.xml (generate-sources): unzips the AARs that maven-dependency-plugin copied to
# target/aar/<scope>/, puts their classes on the class paths (target/classes, target/test-classes),
# and runs Debian's aapt over src/main/res and the AARs' res to make R (app and library packages)
# and target/resources.ap_, the binary resources that Robolectric reads.
# Usage: bash aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
T=$1; FW=$2; A=$T/aar; BASE=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$A/x"
res=(); pkgs=()
for scope in compile runtime test; do
  for f in "$A/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$A/x/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; unzip -qo "$f" -d "$d"
      if [ -d "$d/res" ]; then
        # aapt 10 reads neither <id name=""/> nor a format on an android: attr in a styleable,
        # nor a forward @id/ reference in a library layout.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
    fi
    out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
    if [ "$scope" != test ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
    fi
  done
done
IFS=$'\n' res_sorted=($(for ((i=1; i<${#res[@]}; i+=2)); do echo "${res[$i]}"; done | sort -u)); unset IFS
sargs=(); for r in "${res_sorted[@]}"; do sargs+=(-S "$r"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" "${sargs[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
