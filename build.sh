#!/usr/bin/env bash
# Installs what the build needs, fetches and unpacks the libraries, builds every file not on kept-out.txt, runs the tests.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q -Daars initialize
mvn -B test "$@"
