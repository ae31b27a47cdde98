#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the Android libraries (AARs) on the
# class path and makes R.java and the binary resources (target/resources.ap_) with Debian's aapt.
# Usage: tools/android-resources.sh <target dir>
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
work=$aars/unpacked
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# 1. Unpack every AAR once; its classes (and libs/*.jar) go into the class folder of its scope.
unpack() { # aar file, class folder
  local name dir
  name=$(basename "$1" .aar)
  dir=$work/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dir/classes" -x 'META-INF/*'
    done
    # aapt v1 can't read some AAR resources as they come.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
        -e 's#<attr (name="android:[^"]+") format="[^"]*"#<attr \1#g'
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/classes" ] && cp -a -u "$dir/classes/." "$2/"
  return 0
}
for aar in "$aars"/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$aars"/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

# 2. Resource folders: the app's first, then the libraries', largest R.txt first (consumers before their dependencies).
app_res=$base/src/main/res
mkdir -p "$app_res"
lib_res=()
packages=()
while read -r _ dir; do
  lib_res+=(-S "$dir/res")
done < <(for aar in "$aars"/main/*.aar; do
  d=$work/$(basename "$aar" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && echo "$(wc -l < "$d/R.txt" 2>/dev/null || echo 0) $d"
done | sort -rn)
for aar in "$aars"/main/*.aar; do
  d=$work/$(basename "$aar" .aar)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages+=("$p")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# 3. Every id named anywhere (@+id/x or @id/x) is declared once, since layouts may refer to an id before it is defined.
ids=$aars/ids-res/values
mkdir -p "$ids"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$app_res" "$work"/*/res 2>/dev/null || true; } \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids/ids.xml.new"
cmp -s "$ids/ids.xml.new" "$ids/ids.xml" 2>/dev/null && rm "$ids/ids.xml.new" || mv "$ids/ids.xml.new" "$ids/ids.xml"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
for aar in "$aars"/main/*.aar; do # the libraries' assets (fonts) go in too
  d=$work/$(basename "$aar" .aar)
  [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && assets+=(-A "$d/assets")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$app_res" -S "$aars/ids-res" "${lib_res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
