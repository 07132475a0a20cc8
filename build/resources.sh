#!/usr/bin/env bash
# Build step: unpacks the AAR dependencies, compiles the resources with aapt into
# target/resources.ap_ and generates R, and puts the AARs' classes on the class path.
set -euo pipefail
target=$1; extra=$2
base=$(cd "$target/.." && pwd)
aar_dir=$target/aar; r_dir=$target/generated-sources/r; assets=$target/assets
rm -rf "$aar_dir" "$r_dir" "$assets"; mkdir -p "$aar_dir" "$r_dir" "$assets/fonts" "$target/classes" "$target/test-classes"

unpack() { # unpack AAR $1 and copy its classes into $2
  local name; name=$(basename "$1" .aar); mkdir -p "$aar_dir/$name"
  unzip -qo "$1" -d "$aar_dir/$name"
  [ -f "$aar_dir/$name/classes.jar" ] && unzip -qo "$aar_dir/$name/classes.jar" -d "$2" -x 'META-INF/*' 2> /dev/null || true
  echo "$aar_dir/$name"
}
res_args=()
for aar in $(tr ':' '\n' < "$target/aars.txt"); do
  dir=$(unpack "$aar" "$target/classes")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
for aar in $(tr ':' '\n' < "$target/test-aars.txt"); do
  grep -qF "$aar" "$target/aars.txt" || unpack "$aar" "$target/test-classes" > /dev/null
done
# Debian's aapt (API 29) rejects two constructs of newer library resources.
find "$aar_dir" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +

[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"
font=/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf
for name in $(grep -o '"fonts/[^"]*"' "$base/src/main/java/com/prinovik/myphotomulticubelivewall/EditActivity.java" | tr -d '"'); do
  cp "$font" "$assets/$name"
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res_args[@]}" \
  -A "$assets" --extra-packages "$extra" -J "$r_dir" -F "$target/resources.ap_"
