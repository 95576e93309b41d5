#!/usr/bin/env bash
set -eu
cd "$(dirname "$0")/.."
python3 -m http.server 8765 --directory stubs/adserver >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
